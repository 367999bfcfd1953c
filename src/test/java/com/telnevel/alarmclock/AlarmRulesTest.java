/*
 * Checks, without any screen, the rules the rest rests on: Alarm's repeat-day parsing and labels,
 * its time text and snooze countdown, copy independence, AlarmHelper's time-to-alarm and duration
 * text, getNext's choice, and a full Database round trip. Tests that touch Database call
 * Database.init with the application context first. The stored and assertBetween helpers support
 * the getNext and time checks.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.bean.MathResponse;
import com.telnevel.alarmclock.utils.AlarmHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The rules the alarm model, its store and the scheduler's time arithmetic rest on.
 */
public class AlarmRulesTest extends AppTest {
    private static final long MINUTE = 60_000L, DAY = 86_400_000L;

    @Test
    public void repeatDaysParseAndRead() {
        Alarm alarm = new Alarm();
        alarm.setDays("[2, 4, 1]");  // the Arrays.toString form saveAlarmInfoTask sends
        assertArrayEquals(new int[]{2, 4, 1}, alarm.getDays());
        // Days use Calendar's DAY_OF_WEEK numbers, so the 1 in the array makes SUNDAY (1) a repeat
        // day and SATURDAY (7) not.
        assertTrue(alarm.isRepeat(Calendar.SUNDAY));
        assertFalse(alarm.isRepeat(Calendar.SATURDAY));
        // The label follows week order starting Monday, not array order: day 1 comes last.
        assertEquals("周一 周三 周日", alarm.getRepeatDaysString());
        alarm.setDays("[2, 3, 4, 5, 6]");
        // Monday to Friday and all seven days each collapse into a single label.
        assertEquals("工作日", alarm.getRepeatDaysString());
        alarm.setDays("[1, 2, 3, 4, 5, 6, 7]");
        assertEquals("每天", alarm.getRepeatDaysString());
        // An empty list, an empty string and null all mean no repeat days.
        for (String none : new String[]{"[]", "", null}) {
            alarm.setDays(none);
            assertEquals(0, alarm.getDays().length);
            assertEquals("不重复", alarm.getRepeatDaysString());
        }
    }

    @Test
    public void timeTextAndSnoozeCountdown() {
        Alarm alarm = new Alarm();
        alarm.setAlarmTimeString("07:05");
        assertEquals("07:05", alarm.getAlarmTimeString());
        // Seconds are dropped, and an unparsable string leaves the previous time in place.
        alarm.setAlarmTimeString("23:40:59");
        assertEquals("23:40", alarm.getAlarmTimeString());
        alarm.setAlarmTimeString("not a time");
        assertEquals("23:40", alarm.getAlarmTimeString());

        // The countdown rounds up to whole seconds: 90,500 ms, less a few ms spent, is over 90 s
        // and shows as 01:31. The half-second margin keeps that stable.
        alarm.setSleepTime(System.currentTimeMillis() + 90_500);
        assertEquals("01:31", alarm.getSleepCountdown());
        alarm.setSleepTime(System.currentTimeMillis() + 3_605_500);
        // 3,605,500 ms rounds up to 3,606 s, which is 1 h 0 min 6 s and switches to the hour form;
        // a time already passed gives an empty string.
        assertEquals("1:00:06", alarm.getSleepCountdown());
        alarm.setSleepTime(System.currentTimeMillis() - 1);
        assertEquals("", alarm.getSleepCountdown());
    }

    @Test
    public void copyIsIndependent() {
        Alarm alarm = new Alarm();
        alarm.setAlarmTimeString("06:30");
        alarm.setDays("[2, 3]");
        alarm.setTaskList(new ArrayList<>(Collections.singletonList(new AlarmTask())));
        Alarm copy = alarm.copy();
        copy.getAlarmTime().add(Calendar.HOUR_OF_DAY, 1);
        copy.getDays()[0] = 7;
        copy.getTaskList().get(0).setDifficulty(3);
        copy.getTaskList().add(new AlarmTask());

        // The original's time, days array, task list and task objects all stay untouched, so copy
        // shares none of them.
        assertEquals("06:30", alarm.getAlarmTimeString());
        assertEquals("07:30", copy.getAlarmTimeString());
        assertArrayEquals(new int[]{2, 3}, alarm.getDays());
        assertEquals(1, alarm.getTaskList().size());
        assertEquals(1, alarm.getTaskList().get(0).getDifficulty());
    }

    @Test
    public void nextRingTodayTomorrowOrOnARepeatDay() {
        AlarmHelper helper = AlarmHelper.getInstance();
        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.MINUTE, 1);
        Calendar behind = Calendar.getInstance();
        behind.add(Calendar.MINUTE, -1);
        int behindDay = behind.get(Calendar.DAY_OF_WEEK);

        // ahead is one minute off, less the time spent since it was taken, so the result falls in
        // (0, MINUTE].
        assertBetween(0, MINUTE, helper.calculateTimeToAlarm(ahead, new int[0]));           // later today
        // Passed a minute ago with no repeat days, it rings tomorrow: just under DAY − MINUTE.
        assertBetween(DAY - 2 * MINUTE, DAY - MINUTE, helper.calculateTimeToAlarm(behind, new int[0])); // tomorrow
        assertBetween(0, MINUTE, helper.calculateTimeToAlarm(ahead, new int[]{ahead.get(Calendar.DAY_OF_WEEK)}));
        // Passed today on its only repeat day: a week later; on the next weekday: tomorrow.
        assertBetween(7 * DAY - 2 * MINUTE, 7 * DAY - MINUTE, helper.calculateTimeToAlarm(behind, new int[]{behindDay}));
        // behindDay % 7 + 1 is the next day number and wraps 7 (Saturday) to 1 (Sunday).
        assertBetween(DAY - 2 * MINUTE, DAY - MINUTE,
                helper.calculateTimeToAlarm(behind, new int[]{behindDay % 7 + 1}));

        assertEquals("0秒", helper.formatTimeMillis(0));
        // A partial second rounds up: 59,001 ms becomes 60 s, shown as 1 minute 0 seconds; zero
        // units below the largest one stay shown.
        assertEquals("1分钟0秒", helper.formatTimeMillis(59_001));
        assertEquals("1小时0分钟0秒", helper.formatTimeMillis(3_600_000));
        // DAY + 3,661,000 ms is 1 day, 1 hour (3,600,000), 1 minute (60,000) and 1 second (1,000).
        assertEquals("1天1小时1分钟1秒", helper.formatTimeMillis(DAY + 3_661_000));
    }

    @Test
    public void nextAlarmIsTheSoonestActiveStoredOne() {
        Context context = ApplicationProvider.getApplicationContext();
        Database.init(context);
        // With nothing stored, there is no next alarm.
        assertNull(AlarmHelper.getInstance().getNext(context));
        Alarm inTwoHours = stored(120, true, false);
        stored(60, false, false);       // switched off
        stored(30, true, true);         // a preview copy
        stored(-30, true, false);       // passed today: tomorrow
        // The inactive and the preview alarms are skipped, and the one 30 minutes past waits about
        // 23.5 h, so the two-hour alarm is soonest.
        assertEquals(inTwoHours.getId(), AlarmHelper.getInstance().getNext(context).getId());
    }

    @Test
    public void databaseKeepsEveryFieldAndTheTaskList() {
        Database.init(ApplicationProvider.getApplicationContext());
        Alarm alarm = new Alarm();
        alarm.setAlarmId("42");
        alarm.setAlarmTimeString("06:45");
        alarm.setDays("[1, 7]");
        alarm.setVibrate(false);
        alarm.switchPauseAgainRing(true);
        alarm.setPauseTime(10);
        alarm.setEnhanceTime(120);
        alarm.setTimeSpeak(true);
        alarm.setRemind("早起");
        AlarmTask task = new AlarmTask();
        task.setType(1);
        task.setDifficulty(2);
        MathResponse question = new MathResponse();
        question.setId("9");
        question.setMathStr("2+3=");
        question.setNumAnswer(5);
        task.setMathResponses(Collections.singletonList(question));
        alarm.setTaskList(Collections.singletonList(task));
        long id = Database.create(alarm);
        // create returns the new row id and also sets it on the alarm.
        assertEquals(id, alarm.getId());

        Alarm read = Database.getAlarm(alarm.getId());
        assertNotNull(read);
        assertEquals("42", read.getAlarmId());
        assertEquals("06:45", read.getAlarmTimeString());
        assertArrayEquals(new int[]{1, 7}, read.getDays());
        assertFalse(read.IsVibrate());
        assertTrue(read.isPauseAgainRing());
        assertEquals(10, read.getPauseTime());
        assertEquals(120, read.enhanceTime());
        assertTrue(read.isTimeSpeak());
        assertEquals("早起", read.getRemind());
        List<AlarmTask> tasks = read.getTaskList();
        assertEquals(1, tasks.size());
        assertEquals(2, tasks.get(0).getDifficulty());
        assertEquals("2+3=", tasks.get(0).getMathResponses().get(0).getMathStr());
        assertEquals(5, tasks.get(0).getMathResponses().get(0).getNumAnswer());

        read.setAlarmActive(false);
        read.setAlarmStatus(2);
        // update reports one changed row and must keep the task list.
        assertEquals(1, Database.update(read));
        Alarm updated = Database.getAll().get(0);
        assertFalse(updated.IsAlarmActive());
        assertEquals(2, updated.getAlarmStatus());
        assertEquals(1, updated.getTaskList().size());

        // deleteEntry reports one removed row.
        assertEquals(1, Database.deleteEntry(alarm.getId()));
        assertNull(Database.getAlarm(alarm.getId()));
        assertTrue(Database.getAll().isEmpty());
    }

    private static Alarm stored(int minutesFromNow, boolean active, boolean preview) {
        Alarm alarm = new Alarm();
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesFromNow);
        alarm.setAlarmTime(time);
        alarm.setAlarmActive(active);
        alarm.setPreview(preview);
        Database.create(alarm);
        return alarm;
    }

    private static void assertBetween(long low, long high, long value) {
        // The range is open at low and closed at high, so an exact low fails.
        assertTrue(value + " not in (" + low + ", " + high + "]", value > low && value <= high);
    }
}
