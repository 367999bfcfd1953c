/*
 * A single test drives one alarm through a full ring with a ten-minute wake-up confirmation and a
 * math task. Once the task is answered, the alarm goes to status 3 and a new alarm is scheduled
 * about ten minutes ahead. Advancing the looper ten minutes brings up the confirm screen with
 * vibration. Pressing its button stops the vibration, resets the row to status 0 and shows the
 * next alarm, two hours later, in the foreground notification.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.AlarmAlertConfirmActivity;
import com.telnevel.alarmclock.activity.DoTaskActivity;
import com.telnevel.alarmclock.activity.SetMathTaskActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/** With a wake-up confirmation set, a temp alarm asks once more whether the user is awake. */
public class WakeupConfirmTest extends AlarmFlow {

    @Test
    public void confirmationRingsLaterAndItsButtonEndsTheAlarm() throws Exception {
        Alarm alarm = store(a -> a.setConfirmWakeup(10), setUpTask(SetMathTaskActivity.class, 1));
        // Another alarm, the next to ring once this one is over.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        Alarm next = store(a -> a.setAlarmTime(later));

        DoTaskActivity tasks = startTasks(fire(alarm, AlarmAlertActivity.class));
        answerMath(tasks, 0);
        // Advancing 800 ms lets the task screen's delayed finish run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(tasks.isFinishing());
        tasksScreen.pause().stop().destroy();

        assertEquals(3, Database.getAlarm(alarm.getId()).getAlarmStatus());
        // ahead must lie in (590000, 600000] ms: ten minutes from setConfirmWakeup(10), less up to
        // ten seconds spent by the test before this read.
        long ahead = alarmManager().peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 590_000 && ahead <= 600_000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AlarmAlertConfirmActivity confirm = ring(AlarmAlertConfirmActivity.class);
        assertEquals(3, ((Alarm) confirm.getIntent().getSerializableExtra("alarm")).getAlarmStatus());
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());

        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.findViewById(R.id.tv_confirm).isShown());
        assertTrue(confirm.findViewById(R.id.tv_tip).isShown());
        assertFalse(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());
        // Done for the day: the next day's ring starts from status 0 again.
        assertEquals(0, Database.getAlarm(alarm.getId()).getAlarmStatus());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("闹钟将在" + next.getAlarmTimeString() + "响起",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The confirm screen is expected to close itself within two seconds after the button
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(confirm.isFinishing());
    }
}
