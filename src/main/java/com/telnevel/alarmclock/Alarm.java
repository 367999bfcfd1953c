package com.telnevel.alarmclock;

import com.telnevel.alarmclock.bean.AlarmTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 闹钟. Days use Calendar.DAY_OF_WEEK numbering (1 = Sunday ... 7 = Saturday); an empty array
 * means the alarm does not repeat. Only the hour and minute of alarmTime decide when it rings.
 */
public class Alarm implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The bundled tone, raw/alarm_default. */
    public static final String DEFAULT_TONE_PATH = "android.resource://com.telnevel.alarmclock/" + R.raw.alarm_default;

    private static final int[] WORKDAYS = {2, 3, 4, 5, 6};
    // Indexed by DAY_OF_WEEK - 1, Sunday first.
    private static final String[] DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private int id;                 // database row id, below 1 when not stored yet
    private String alarmId;         // server id
    private String alarmName = "闹钟";
    private boolean alarmActive = true;
    private Calendar alarmTime = Calendar.getInstance();
    private int[] days = {};
    private String alarmTonePath = DEFAULT_TONE_PATH;
    private boolean vibrate = true;
    private int alarmStatus;        // 0 normal, 1 snoozed, 2 tasks done, 3 waiting for wake-up confirmation
    private int loudNum;            // snoozes used
    private int napNum;             // snoozes allowed, 0 = no limit
    private int pauseAgainRing;     // snooze switch, 1 on
    private int pauseTime = 5;      // snooze minutes
    private int confirmWakeup;      // minutes until the wake-up confirmation, 0 off
    private boolean enhance;
    private int enhanceTime;        // volume ramp seconds
    private boolean timeSpeak;
    private boolean alarmSpare;
    private String alarmUrl;
    private String repeatType;
    private String taskType;
    private String remind;
    private boolean preview;
    private boolean isUpdateDate;   // the time was picked by the user
    private long sleepTime;         // end of the current snooze, millis
    private List<AlarmTask> taskList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public boolean IsAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public Calendar getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Calendar alarmTime) {
        this.alarmTime = alarmTime == null ? Calendar.getInstance() : alarmTime;
    }

    /**
     * Sets the time of day from the server's "HH:mm" (seconds, if present, are ignored); the date
     * is today. Text that does not parse leaves the time unchanged.
     */
    public void setAlarmTimeString(String time) {
        if (time == null) return;
        String[] parts = time.trim().split(":");
        if (parts.length < 2) return;
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            alarmTime = calendar;
        } catch (NumberFormatException ignore) {
        }
    }

    /** "HH:mm", e.g. "07:05". */
    public String getAlarmTimeString() {
        return String.format(Locale.US, "%02d:%02d",
                alarmTime.get(Calendar.HOUR_OF_DAY), alarmTime.get(Calendar.MINUTE));
    }

    public int[] getDays() {
        return days;
    }

    public void setDays(int[] days) {
        this.days = days == null ? new int[0] : days;
    }

    /**
     * Parses the Arrays.toString form, e.g. "[2, 3, 4]". Null, "" and "[]" mean no repeat.
     */
    public void setDays(String days) {
        List<Integer> list = new ArrayList<>();
        if (days != null) {
            for (String part : days.split("[^0-9]+")) {
                if (part.isEmpty()) continue;
                int day = Integer.parseInt(part);
                if (day >= Calendar.SUNDAY && day <= Calendar.SATURDAY && !list.contains(day)) {
                    list.add(day);
                }
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        this.days = result;
    }

    public boolean isRepeat(int dayOfWeek) {
        for (int day : days) {
            if (day == dayOfWeek) return true;
        }
        return false;
    }

    /**
     * The row's repeat text: "不重复", "工作日", "每天", or the days Monday first, e.g. "周一 周三".
     */
    public String getRepeatDaysString() {
        int[] sorted = Arrays.stream(days).distinct().sorted().toArray();
        if (sorted.length == 0) return "不重复";
        if (sorted.length == 7) return "每天";
        if (Arrays.equals(sorted, WORKDAYS)) return "工作日";
        StringBuilder builder = new StringBuilder();
        // Monday (2) to Saturday (7), then Sunday (1).
        for (int day : new int[]{2, 3, 4, 5, 6, 7, 1}) {
            if (!isRepeat(day)) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(DAY_NAMES[day - 1]);
        }
        return builder.toString();
    }

    public String getAlarmTonePath() {
        return alarmTonePath;
    }

    public void setAlarmTonePath(String alarmTonePath) {
        this.alarmTonePath = alarmTonePath;
    }

    public boolean IsVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getLoudNum() {
        return loudNum;
    }

    public void setLoudNum(int loudNum) {
        this.loudNum = loudNum;
    }

    public int getNapNum() {
        return napNum;
    }

    public void setNapNum(int napNum) {
        this.napNum = napNum;
    }

    public int getPauseAgainRing() {
        return pauseAgainRing;
    }

    public void setPauseAgainRing(int pauseAgainRing) {
        this.pauseAgainRing = pauseAgainRing;
    }

    public boolean isPauseAgainRing() {
        return pauseAgainRing == 1;
    }

    /** Turns snoozing on or off. */
    public void switchPauseAgainRing(boolean enable) {
        this.pauseAgainRing = enable ? 1 : 0;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getConfirmWakeup() {
        return confirmWakeup;
    }

    public void setConfirmWakeup(int confirmWakeup) {
        this.confirmWakeup = confirmWakeup;
    }

    public boolean isEnhance() {
        return enhance;
    }

    public void setEnhance(boolean enhance) {
        this.enhance = enhance;
    }

    /** Seconds over which the volume ramps up; below 60 means full volume at once. */
    public int enhanceTime() {
        return enhanceTime;
    }

    public void setEnhanceTime(int enhanceTime) {
        this.enhanceTime = enhanceTime;
    }

    public boolean isTimeSpeak() {
        return timeSpeak;
    }

    public void setTimeSpeak(boolean timeSpeak) {
        this.timeSpeak = timeSpeak;
    }

    public boolean isAlarmSpare() {
        return alarmSpare;
    }

    public void setAlarmSpare(boolean alarmSpare) {
        this.alarmSpare = alarmSpare;
    }

    public String getAlarmUrl() {
        return alarmUrl;
    }

    public void setAlarmUrl(String alarmUrl) {
        this.alarmUrl = alarmUrl;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean IsUpdateDate() {
        return isUpdateDate;
    }

    public void setIsUpdateDate(boolean isUpdateDate) {
        this.isUpdateDate = isUpdateDate;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * Time left until the snooze ends, "mm:ss" (or "H:mm:ss" from an hour up); "" once it has
     * passed.
     */
    public String getSleepCountdown() {
        long left = sleepTime - System.currentTimeMillis();
        if (left <= 0) return "";
        long seconds = (left + 999) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public List<AlarmTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<AlarmTask> taskList) {
        this.taskList = taskList == null ? new ArrayList<>() : taskList;
    }

    /**
     * An independent deep copy (its own Calendar, days and tasks), made by serializing this alarm.
     */
    public Alarm copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (Alarm) in.readObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Alarm copy failed", e);
        }
    }
}
