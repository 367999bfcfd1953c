/*
 * Checks that AlarmHelper turns a stored Alarm into an AlarmManager entry, reading what was
 * scheduled through Robolectric's ShadowAlarmManager. The first test schedules a new alarm and
 * checks the single entry's type, trigger time, target receiver and alarmId extra, along with the
 * sticky AlarmSetEvent. It then switches the alarm off and expects both the entry and the event's
 * time to be cleared. The second test adds a snooze to a repeating alarm through setTempAlarm,
 * then cancels only that snooze with cancelTempAlarm. Each test calls Database.init before storing
 * anything.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.event.AlarmSetEvent;
import com.telnevel.alarmclock.receiver.AlarmServiceBroadcastReceiver;
import com.telnevel.alarmclock.utils.AlarmHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

/**
 * Scheduling: a saved alarm is scheduled through AlarmManager at its next time.
 */
public class AlarmSchedulingTest extends AppTest {

    @Test
    public void savedAlarmIsScheduledAtItsNextTime() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Database.init(context);
        Alarm alarm = new Alarm();
        alarm.setAlarmTimeString("00:00");   // passed today: rings tomorrow at midnight
        Database.create(alarm);
        AlarmHelper.getInstance().setAlarm(context, alarm);

        // getScheduledAlarms lists what the shadow manager holds now, so exactly one entry means
        // setAlarm left no duplicate.
        List<ScheduledAlarm> scheduled = alarmManager.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The expected trigger is today plus one day with every field below the day zeroed. For
        // example, a run on the 10th at 14:23:17 gives the 11th at 00:00:00.000 local time, which
        // must equal getTriggerAtMs to the millisecond.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // RTC_WAKEUP means the trigger is wall-clock milliseconds, the same clock Calendar uses
        // above.
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        assertEquals(midnight.getTimeInMillis(), scheduled.get(0).getTriggerAtMs());
        // The shadow of the pending intent hands back the Intent it wraps. The default of -1 for
        // "alarmId" makes a missing extra fail the check rather than match.
        Intent intent = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(AlarmServiceBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(alarm.getId(), intent.getIntExtra("alarmId", -1));
        // Read as a sticky event from the default bus, so it is there after posting even with no
        // subscriber.
        assertEquals("00:00", EventBus.getDefault().getStickyEvent(AlarmSetEvent.class).getTime());

        // Switched off: cancelled, and no next alarm is announced.
        alarm.setAlarmActive(false);
        Database.update(alarm);
        AlarmHelper.getInstance().setAlarm(context, alarm);
        assertTrue(alarmManager.getScheduledAlarms().isEmpty());
        // The sticky event is replaced by one with an empty time, not removed; a removed event
        // would make getTime throw here.
        assertEquals("", EventBus.getDefault().getStickyEvent(AlarmSetEvent.class).getTime());
    }

    @Test
    public void snoozeRingsAfterItsMinutesApartFromTheRegularRing() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Database.init(context);
        Alarm alarm = new Alarm();
        // All seven days are listed, so the alarm repeats and keeps a regular entry beside the
        // snooze.
        alarm.setDays("[1, 2, 3, 4, 5, 6, 7]");
        Database.create(alarm);
        AlarmHelper.getInstance().setAlarm(context, alarm);

        // Taken before setTempAlarm, so the measured delay is at least the full 5 minutes. The
        // upper bound allows 5 s for the call itself.
        long before = System.currentTimeMillis();
        AlarmHelper.getInstance().setTempAlarm(context, alarm.getId(), 5);
        List<ScheduledAlarm> scheduled = alarmManager.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The earlier of the two entries is taken as the snooze, since the regular ring is
        // expected more than 12 hours out.
        ScheduledAlarm snooze = scheduled.get(0).getTriggerAtMs() < scheduled.get(1).getTriggerAtMs()
                ? scheduled.get(0) : scheduled.get(1);
        long delay = snooze.getTriggerAtMs() - before;
        // 5 × 60 000 = 300 000 ms, so the accepted window is [300 000, 305 000).
        assertTrue(delay >= 5 * 60_000L && delay < 5 * 60_000L + 5_000L);
        assertEquals(alarm.getId(), shadowOf(snooze.operation).getSavedIntent().getIntExtra("alarmId", -1));

        AlarmHelper.getInstance().cancelTempAlarm(context, alarm);
        scheduled = alarmManager.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // 12 × 3 600 000 = 43 200 000 ms ahead of the start of the snooze step.
        assertTrue(scheduled.get(0).getTriggerAtMs() - before > 12 * 3_600_000L);  // the regular ring stays
    }
}
