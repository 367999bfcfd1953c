/*
 * Starts the two web page activities and the older home screen directly with Robolectric, and
 * drives PreviewService through EventBus. The web tests check the URL the shadow WebView last
 * loaded and that the exit view finishes the activity. The home screen test stores alarms with
 * MainScreenTest's helpers and reads the laid-out rows. The preview test keeps every MediaPlayer
 * that Robolectric creates, so it can check which one is released at each step.
 */
package com.telnevel.alarmclock;

import static com.telnevel.alarmclock.MainScreenTest.rows;
import static com.telnevel.alarmclock.MainScreenTest.storeAlarm;
import static com.telnevel.alarmclock.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.activity.AlarmActivity;
import com.telnevel.alarmclock.activity.SetAlarmActivity;
import com.telnevel.alarmclock.activity.WebView2Activity;
import com.telnevel.alarmclock.activity.WebViewActivity;
import com.telnevel.alarmclock.event.AlarmPreviewEvent;
import com.telnevel.alarmclock.service.PreviewService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The web page screen, and the screens kept from an older version, started directly. */
@Config(qualifiers = "h2000dp")
public class OlderScreensTest extends AppTest {
    /**
     * Never fetched: the shadow WebView only records it as the last loaded URL.
     */
    private static final String URL = "http://api.clockapp.example/agreement.html";

    @Test
    public void webViewLoadsTheUrlShowsTheTitleAndExits() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("title", "用户协议").putExtra("url", URL);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The exit view alone must finish the page, with no back press.
        page.findViewById(R.id.tv_exit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webView2LoadsTheUrlAndExits() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebView2Activity.class).putExtra("url", URL);
        WebView2Activity page = Robolectric.buildActivity(WebView2Activity.class, intent).setup().get();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView2)).getLastLoadedUrl());
        page.findViewById(R.id.tv_exit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void oldHomeScreenListsStoredAlarmsAndAddOpensSetAlarm() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The alarms are stored evening first, yet the 06:10 alarm is row 0, so the list is
        // ordered by time of day rather than by insertion.
        storeAlarm(18, 20, 0, new int[]{1, 2, 3, 4, 5, 6, 7}, null);
        storeAlarm(6, 10, 0, new int[]{2, 3, 4, 5, 6}, null);
        AlarmActivity home = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        View screen = home.findViewById(android.R.id.content);
        View first = rows(screen, 2).get(0);
        assertEquals("上午 06:10", text(first, R.id.textView_alarm_time));
        // Days 2 to 6 are labelled "工作日" and all of 1 to 7 "每天", and the time reads as "上午 06:10".
        assertEquals("工作日", text(first, R.id.textView_alarm_days));
        assertEquals("每天", text(rows(screen, 2).get(1), R.id.textView_alarm_days));

        // The add button must start SetAlarmActivity, which is checked through the next started
        // activity's class name.
        home.findViewById(R.id.btn_add).performClick();
        assertEquals(SetAlarmActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // PreviewService is declared though nothing starts it.
        context.getPackageManager().getServiceInfo(new ComponentName(context, PreviewService.class), 0);
    }

    @Test
    public void previewServiceReleasesItsToneOnTheNextPreviewAndWhenDestroyed() {
        Context context = ApplicationProvider.getApplicationContext();
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports default media info so that prepare and start succeed, and the
        // create listener keeps the players in the order they were made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Only created and never started, so the preview events below reach the service in that
        // state.
        ServiceController<PreviewService> preview = Robolectric.buildService(PreviewService.class).create();
        EventBus.getDefault().post(new AlarmPreviewEvent(new Alarm()));
        // A second preview must release the first player, leaving it in END, while the new one is
        // STARTED.
        EventBus.getDefault().post(new AlarmPreviewEvent(new Alarm()));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());

        // Destroying must release the player that is still playing, leave the vibrator off and
        // clear the phone-state listener back to LISTEN_NONE.
        preview.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertFalse(shadowOf(context.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(context.getSystemService(TelephonyManager.class)).getEventFlags());
    }
}
