package com.telnevel.alarmclock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;

import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.AlarmServer;

/**
 * Runs the app in Robolectric against the server stand-in, with HOST pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AlarmServer server;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = AlarmServer.start();
        }
        TelneVelHttpManager.HOST = server.baseUrl();
        // Robolectric's device has no ANDROID_ID, which the app logs in with.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /** Logs this device in and stores the token, as the main screen does, for screens started directly. */
    public static void signIn() throws Exception {
        Utils.SPUtils.put(ApplicationProvider.getApplicationContext(), "token", login("robolectric-device"));
    }

    /** A token for the device from the server stand-in. */
    static String login(String device) throws Exception {
        return JSON.parseObject(call("POST", "login/tempLogin", null, "{\"deviceId\":\"" + device + "\"}"))
                .getJSONObject("data").getString("token");
    }

    /** One request to the server stand-in, answering the response body. */
    static String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @After
    public void dropSubscribers() throws Exception {
        // Services and screens of a finished test stay registered; a new default bus forgets them.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs main-thread work until the condition holds: server replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
