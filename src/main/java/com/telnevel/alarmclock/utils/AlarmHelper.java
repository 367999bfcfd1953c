package com.telnevel.alarmclock.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.event.AlarmSetEvent;
import com.telnevel.alarmclock.receiver.AlarmServiceBroadcastReceiver;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Schedules alarms with AlarmManager. Each alarm rings through a broadcast to
 * AlarmServiceBroadcastReceiver carrying its row id as "alarmId"; the regular ring uses the row id
 * as request code, the snooze / wake-up confirmation ring uses the row id plus TEMP_REQUEST_OFFSET.
 */
public class AlarmHelper {
    private static final String TAG = "AlarmHelper";
    private static final int TEMP_REQUEST_OFFSET = 1_000_000;

    private static AlarmHelper instance;

    private AlarmHelper() {
    }

    public static synchronized AlarmHelper getInstance() {
        if (instance == null) {
            instance = new AlarmHelper();
        }
        return instance;
    }

    /**
     * Schedules an active alarm's next ring, or cancels an inactive one. Null only refreshes.
     * Then posts AlarmSetEvent with the next alarm's time, "" when none is set.
     */
    public void setAlarm(Context context, Alarm alarm) {
        if (context == null) return;
        if (alarm != null) {
            if (alarm.IsAlarmActive()) {
                schedule(context, alarm);
            } else {
                cancel(context, alarm.getId());
                cancel(context, alarm.getId() + TEMP_REQUEST_OFFSET);
            }
        }
        postNextAlarm(context);
    }

    /** Cancels the alarm's rings (regular and snooze) and refreshes the next-alarm time. */
    public void cancelAlarm(Context context, Alarm alarm) {
        if (context == null) return;
        if (alarm != null) {
            cancel(context, alarm.getId());
            cancel(context, alarm.getId() + TEMP_REQUEST_OFFSET);
        }
        postNextAlarm(context);
    }

    /**
     * Schedules a repeating alarm again after it rang. No event is posted: the ringing service
     * refreshes its own notification once the alarm is done.
     */
    public void setNextAlarm(Context context, Alarm alarm) {
        if (context == null || alarm == null || !alarm.IsAlarmActive()) return;
        schedule(context, alarm);
    }

    /** Rings the alarm again in the given minutes (at least one): snooze or wake-up confirmation. */
    public void setTempAlarm(Context context, int id, int minutes) {
        if (context == null) return;
        long triggerAt = System.currentTimeMillis() + Math.max(1, minutes) * 60_000L;
        setExact(context, triggerAt, pendingIntent(context, id + TEMP_REQUEST_OFFSET, id));
    }

    public void cancelTempAlarm(Context context, Alarm alarm) {
        if (context == null || alarm == null) return;
        cancel(context, alarm.getId() + TEMP_REQUEST_OFFSET);
    }

    /** The active stored alarm that rings soonest, or null. */
    public Alarm getNext(Context context) {
        Database.init(context);
        Calendar now = Calendar.getInstance();
        Alarm next = null;
        long nextAt = Long.MAX_VALUE;
        for (Alarm alarm : Database.getAll()) {
            if (!alarm.IsAlarmActive() || alarm.isPreview()) continue;
            long at = nextRingAt(alarm.getAlarmTime(), alarm.getDays(), now);
            if (at < nextAt) {
                nextAt = at;
                next = alarm;
            }
        }
        return next;
    }

    /**
     * Millis from now to the next ring at alarmTime's hour and minute: on one of the days
     * (Calendar.DAY_OF_WEEK, 1 = Sunday), or with no days today if still ahead, else tomorrow.
     */
    public long calculateTimeToAlarm(Calendar alarmTime, int[] days) {
        Calendar now = Calendar.getInstance();
        return nextRingAt(alarmTime, days, now) - now.getTimeInMillis();
    }

    /**
     * Text for "闹钟将在" + X + "后响起", leading zero parts dropped:
     * "1天2小时3分钟4秒", "5分钟0秒", "12秒". Seconds are rounded up so the countdown ends at "0秒".
     */
    public String formatTimeMillis(long millis) {
        long seconds = Math.max(0, (millis + 999) / 1000);
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) text.append(days).append("天");
        if (text.length() > 0 || hours > 0) text.append(hours).append("小时");
        if (text.length() > 0 || minutes > 0) text.append(minutes).append("分钟");
        text.append(secs).append("秒");
        return text.toString();
    }

    private long nextRingAt(Calendar alarmTime, int[] days, Calendar now) {
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (days == null || days.length == 0) {
            if (!next.after(now)) next.add(Calendar.DATE, 1);
            return next.getTimeInMillis();
        }
        // Today if still ahead, else within the next seven days.
        for (int i = 0; i < 8; i++) {
            if (next.after(now) && contains(days, next.get(Calendar.DAY_OF_WEEK))) break;
            next.add(Calendar.DATE, 1);
        }
        return next.getTimeInMillis();
    }

    private static boolean contains(int[] days, int day) {
        for (int d : days) {
            if (d == day) return true;
        }
        return false;
    }

    /** Preview copies and alarms without a database row are never scheduled. */
    private void schedule(Context context, Alarm alarm) {
        if (alarm.getId() < 1 || alarm.isPreview()) return;
        long triggerAt = nextRingAt(alarm.getAlarmTime(), alarm.getDays(), Calendar.getInstance());
        setExact(context, triggerAt, pendingIntent(context, alarm.getId(), alarm.getId()));
        Log.d(TAG, "alarm " + alarm.getId() + " at " + alarm.getAlarmTimeString() + " in "
                + formatTimeMillis(triggerAt - System.currentTimeMillis()));
    }

    private void setExact(Context context, long triggerAt, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        try {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation);
        } catch (SecurityException e) {
            // Exact alarms not permitted (API 31+ without the grant): ring as close as allowed.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation);
        }
    }

    private void cancel(Context context, int requestCode) {
        if (requestCode < 1) return;
        // Extras take no part in matching a PendingIntent, so a bare intent finds the scheduled one.
        Intent intent = new Intent(context, AlarmServiceBroadcastReceiver.class);
        PendingIntent operation = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (operation == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(operation);
        }
        operation.cancel();
    }

    private PendingIntent pendingIntent(Context context, int requestCode, int alarmId) {
        Intent intent = new Intent(context, AlarmServiceBroadcastReceiver.class);
        intent.putExtra("alarmId", alarmId);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void postNextAlarm(Context context) {
        Alarm next = getNext(context);
        // Sticky, because AlarmService subscribes sticky and may start later.
        EventBus.getDefault().postSticky(new AlarmSetEvent(next == null ? "" : next.getAlarmTimeString()));
    }
}
