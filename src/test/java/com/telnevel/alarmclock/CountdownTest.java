/*
 * Drives MainActivity and AlarmService together. The screen starts the service, and since
 * Robolectric only records that start, the test builds the service itself. It then saves and
 * schedules an alarm 150 minutes ahead and reads the countdown text the screen shows.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.AlarmHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/**
 * The countdown: AlarmService turns the next alarm's time into the main screen's text.
 */
public class CountdownTest extends AppTest {

    @Test
    public void mainScreenCountsDownToTheNextAlarm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView countdown = main.findViewById(R.id.tv_next_alarm);
        assertEquals(AlarmService.class.getName(), shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(AlarmService.class).create();  // the service the screen started
        // With nothing stored yet, the text first reads the no-alarm message. It is set after the
        // service runs, hence the wait.
        waitFor(() -> "没有预设的闹钟".contentEquals(countdown.getText()));

        // Saved as SetAlarmActivity saves: stored, then scheduled.
        Alarm alarm = new Alarm();
        // 150 minutes is 2 h 30 min. A second may pass before the text is computed, so it reads 2
        // h 29 min and some seconds, or exactly 2 h 30 min 0 s; the regex's two branches accept
        // both.
        alarm.getAlarmTime().add(Calendar.MINUTE, 150);
        Database.create(alarm);
        AlarmHelper.getInstance().setAlarm(main, alarm);
        // Runs the main-thread work the scheduling posted, so the text is updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String text = countdown.getText().toString();
        assertTrue(text, text.matches("闹钟将在2小时(29分钟\\d+|30分钟0)秒后响起"));
    }
}
