package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.DoTaskActivity;
import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.activity.SetMathTaskActivity;
import com.telnevel.alarmclock.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The alert screen of a fired alarm. */
public class AlertTest extends AlarmFlow {

    @Test
    public void alertShowsClockDateReminderAndStartsTasks() throws Exception {
        Alarm alarm = store(a -> a.setRemind("带伞"), setUpTask(SetMathTaskActivity.class, 1));
        AlarmAlertActivity alert = fire(alarm, AlarmAlertActivity.class);

        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), text(alert, R.id.tv_time));
        assertEquals(new SimpleDateFormat("MM-dd EEEE", Locale.getDefault()).format(new Date()), text(alert, R.id.tv_date));
        assertEquals("提醒：带伞", text(alert, R.id.tv_remind));
        // Snooze is off for this alarm, and it is no preview.
        assertFalse(alert.findViewById(R.id.tv_sleep).isShown());
        assertFalse(alert.findViewById(R.id.tv_exit).isShown());
        // The one-shot alarm switched off when it rang.
        assertFalse(Database.getAlarm(alarm.getId()).IsAlarmActive());

        DoTaskActivity tasks = startTasks(alert);
        assertEquals("1/1", text(tasks, R.id.tv_progress));
    }

    @Test
    public void mainScreenReopensARingingAlarm() throws Exception {
        Alarm alarm = store(a -> { }, setUpTask(SetMathTaskActivity.class, 1));
        fire(alarm, AlarmAlertActivity.class).finish();

        // MainActivity's resume tells AlarmService, which brings the alert back.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(alarm.getId(), ((Alarm) intent.getSerializableExtra("alarm")).getId());
    }

    @Test
    public void snoozeCountsSetsTempAlarmAndHidesAtNapNum() throws Exception {
        Alarm alarm = store(a -> {
            a.switchPauseAgainRing(true);
            a.setPauseTime(5);
            a.setNapNum(1);
        }, setUpTask(SetMathTaskActivity.class, 1));
        AlarmAlertActivity alert = fire(alarm, AlarmAlertActivity.class);
        assertTrue(alert.findViewById(R.id.tv_sleep).isShown());

        alert.findViewById(R.id.tv_sleep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Database.getAlarm(alarm.getId()).getAlarmStatus());
        assertEquals(1, Database.getAlarm(alarm.getId()).getLoudNum());
        assertEquals("已延后1次", text(alert, R.id.tv_delay));
        assertTrue(text(alert, R.id.tv_time).matches("0[45]:\\d\\d"));
        assertFalse(alert.findViewById(R.id.tv_sleep).isShown());
        // AlarmService set the temp alarm pauseTime minutes ahead.
        ShadowAlarmManager.ScheduledAlarm temp = alarmManager().peekNextScheduledAlarm();
        long ahead = temp.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 290_000 && ahead <= 300_000);
        // Recreated (e.g. rotated) during the snooze, the screen keeps counting it down.
        AlarmAlertActivity rotated = Robolectric.buildActivity(AlarmAlertActivity.class,
                new Intent(app, AlarmAlertActivity.class).putExtra("alarm", alarm)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rotated.findViewById(R.id.tv_delay).isShown());
        assertTrue(text(rotated, R.id.tv_time).matches("0[45]:\\d\\d"));
        rotated.finish();

        // Once the snooze runs out, the one allowed snooze is used up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(2));
        assertFalse(alert.findViewById(R.id.tv_sleep).isShown());
        alert.finish();

        // The temp alarm rings once the snooze is over; the stored end is wall-clock time, which
        // the looper's clock does not move, so it is put where it then lies: in the past.
        Utils.SPUtils.put(app, "sleep", System.currentTimeMillis() - 1);
        AlarmAlertActivity again = ring(AlarmAlertActivity.class);
        assertFalse(again.findViewById(R.id.tv_sleep).isShown());
        assertFalse(again.findViewById(R.id.tv_delay).isShown());
        assertNull(alarmManager().peekNextScheduledAlarm());
    }

    @Test
    public void previewExitDeletesTheStoredCopy() throws Exception {
        AlarmAlertActivity alert = preview(SetMathTaskActivity.class);
        Alarm copy = (Alarm) alert.getIntent().getSerializableExtra("alarm");
        assertTrue(Database.getAlarm(copy.getId()).isPreview());

        View exit = alert.findViewById(R.id.tv_exit);
        assertTrue(exit.isShown());
        exit.performClick();
        assertNull(Database.getAlarm(copy.getId()));
        assertTrue(alert.isFinishing());
    }
}
