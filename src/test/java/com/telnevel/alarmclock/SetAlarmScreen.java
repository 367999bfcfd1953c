/*
 * Base class for the editor tests. It keeps the started screen and its controller, and gives
 * helpers that read labels, click and then drain the main looper, walk view trees, and feed the
 * screen what other screens would send. open signs in first, so a later fetch goes through a
 * signed-in client. The sticky events posted by addTask, postServerWeekdays and postServerTones
 * stay on EventBus until removed, so a subscriber registered after the post can still get them.
 * fetch blocks in waitFor until its callback sets a value, and turns a failed request into an
 * AssertionError.
 */
package com.telnevel.alarmclock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevel.alarmclock.activity.SetAlarmActivity;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.event.CustomWeekEvent;
import com.telnevel.alarmclock.event.RingtoneEvent;
import com.telnevel.alarmclock.event.SetTaskEvent;
import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** Starts SetAlarmActivity as the alarm list does; reaches the server through the app's client. */
public abstract class SetAlarmScreen extends AppTest {
    /**
     * Set by open and null until it runs; tests use it to drive the screen's lifecycle.
     */
    protected ActivityController<SetAlarmActivity> controller;
    protected SetAlarmActivity screen;

    /** Signs in and starts the screen for a new alarm (null) or for editing the given one. */
    protected void open(Alarm alarm) throws Exception {
        signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SetAlarmActivity.class);
        // With no "alarm" extra the screen starts for a new alarm.
        if (alarm != null) intent.putExtra("alarm", alarm);
        // setup runs the screen through create, start and resume and makes it visible, so its
        // views exist once this returns.
        controller = Robolectric.buildActivity(SetAlarmActivity.class, intent).setup();
        screen = controller.get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so asserts made after click
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search that tests the root before its children, in child order, and returns the
     * first match or null; a plain View never enters the loop.
     */
    protected static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    protected static View findText(View v, String label) {
        // contentEquals compares the label with the view's CharSequence text without turning it
        // into a String first.
        return find(v, c -> c instanceof TextView && label.contentEquals(((TextView) c).getText()));
    }

    /** Lays out all rows of a list. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout then gives the list a
        // 1000×4000 box, tall enough to bind rows past the first few.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Clicks the row of a list showing the label, on the row's view that takes clicks. */
    protected static void clickRow(RecyclerView list, String label) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View target = findText(row, label);
            if (target == null) continue;
            while (target != row && !target.hasOnClickListeners()) target = (View) target.getParent();
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Reached only when no laid-out row contains the label.
        throw new AssertionError("no row " + label);
    }

    /** A task as a task screen hands it back (a shake task needs no questions). */
    protected static void addTask() {
        AlarmTask task = new AlarmTask();
        task.setType(4);
        // Posting sticky lets the editor get the task even if it subscribes after the post; the
        // idle then delivers it on the main thread.
        EventBus.getDefault().postSticky(new SetTaskEvent(task));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What save checks: notifications, exact alarms, overlay, battery optimisation. */
    protected static void grantSavePermissions() {
        Context app = ApplicationProvider.getApplicationContext();
        // Each line below grants one of the four checks named above.
        shadowOf((Application) app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /** GET under HOST through the app's client: the envelope's data as text. */
    protected static String fetch(String path) {
        RequestBodyEntity entity = new RequestBodyEntity(TelneVelHttpManager.HOST, path, new JSONObject());
        // Method 0 is the GET that the javadoc names; the empty JSONObject carries no parameters.
        entity.method = 0;
        AtomicReference<String> got = new AtomicReference<>();
        TelneVelHttpManager.requestNet(null, entity, new TelneVelHttpManager.NetCallBack<String, ErrorMessage>() {
            public void onLoadSuccess(String data) { got.set(data); }
            public boolean onLoadFailed(ErrorMessage e) { throw new AssertionError(e.msg); }
        }, true);
        // The answer arrives asynchronously, so the helper polls until onLoadSuccess has set a
        // value.
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** The weekdays and tones the alarm list fetches and posts sticky for this screen. */
    protected static void postServerWeekdays() {
        // The weekday list is parsed with fastjson into CustomWeekResponse items before it is
        // posted.
        EventBus.getDefault().postSticky(new CustomWeekEvent(
                JSON.parseArray(fetch("data-items/repeat_type_week/detail/tree"), CustomWeekResponse.class)));
    }

    protected static List<MusicResponse> postServerTones() {
        // The list is also returned so tests can compare screen labels with each tone's itemName.
        List<MusicResponse> tones = JSON.parseArray(fetch("data-items/music_url/detail/tree"), MusicResponse.class);
        EventBus.getDefault().postSticky(new RingtoneEvent(tones));
        return tones;
    }
}
