/*
 * Stores Alarm objects in one SQLite table through static methods that share a single
 * SQLiteOpenHelper. Each public call goes through db(), which re-runs init with the running
 * application's context and then opens the writable database. create and update turn an Alarm into
 * column values with toValues, and getAll and getAlarm rebuild Alarms row by row with fromCursor.
 * The task list travels as bytes made by writeTasks and read back by readTasks. Preview rows are
 * stored like any other but left out of getAll.
 */
package com.telnevel.alarmclock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telnevel.alarmclock.bean.AlarmTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * SQLite store of the alarms, one row per alarm. The task list is kept as a Java-serialized
 * BLOB, because the task beans hold lateinit properties that a JSON writer cannot read while unset.
 */
public class Database extends SQLiteOpenHelper {
    /**
     * The file name and version passed to SQLiteOpenHelper; raising the version makes onUpgrade
     * drop the table and every stored alarm with it.
     */
    private static final String DATABASE_NAME = "alarm.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "alarm";

    /**
     * Primary key with AUTOINCREMENT, so ids are never reused; fromCursor copies it into Alarm.id
     * as an int.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ALARM_ID = "alarm_id";
    private static final String COLUMN_NAME = "alarm_name";
    private static final String COLUMN_ACTIVE = "alarm_active";
    private static final String COLUMN_TIME = "alarm_time";
    private static final String COLUMN_DAYS = "days";
    private static final String COLUMN_TONE = "alarm_tone";
    private static final String COLUMN_VIBRATE = "vibrate";
    private static final String COLUMN_STATUS = "alarm_status";
    private static final String COLUMN_LOUD_NUM = "loud_num";
    private static final String COLUMN_NAP_NUM = "nap_num";
    private static final String COLUMN_PAUSE_AGAIN_RING = "pause_again_ring";
    private static final String COLUMN_PAUSE_TIME = "pause_time";
    private static final String COLUMN_CONFIRM_WAKEUP = "confirm_wakeup";
    private static final String COLUMN_ENHANCE = "enhance";
    private static final String COLUMN_ENHANCE_TIME = "enhance_time";
    private static final String COLUMN_TIME_SPEAK = "time_speak";
    private static final String COLUMN_ALARM_SPARE = "alarm_spare";
    private static final String COLUMN_ALARM_URL = "alarm_url";
    private static final String COLUMN_REPEAT_TYPE = "repeat_type";
    private static final String COLUMN_TASK_TYPE = "task_type";
    private static final String COLUMN_REMIND = "remind";
    private static final String COLUMN_PREVIEW = "preview";
    private static final String COLUMN_UPDATE_DATE = "is_update_date";
    private static final String COLUMN_SLEEP_TIME = "sleep_time";
    private static final String COLUMN_TASKS = "tasks";

    /**
     * The single shared helper, replaced only by init when a different application context
     * arrives; init and db() are both synchronized on the class.
     */
    private static Database instance;

    private final Context appContext;

    private Database(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * Opens the store for this application. Calling it again is cheap; a new application context
     * (a restarted process, or a new test) gets a new helper.
     */
    public static synchronized void init(Context context) {
        if (context == null) return;
        // The application context is preferred so that an Activity passed in is not held by the
        // static helper; the raw context is the fallback when getApplicationContext gives null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.appContext == app) return;
        if (instance != null) {
            // The old helper is closed before being replaced; any exception from closing is
            // ignored so the new helper is still created.
            try {
                instance.close();
            } catch (Exception ignore) {
            }
        }
        instance = new Database(app);
    }

    /** The open database, following the running application when there is one. */
    private static synchronized SQLiteDatabase db() {
        // init is a no-op while the helper already belongs to this application.
        init(AlarmApplication.getAppContext());
        // Before Application.onCreate has stored a context, getAppContext gives null and init
        // returns at once, so only an earlier explicit init can have set the helper; otherwise
        // this throws.
        if (instance == null) {
            throw new IllegalStateException("Database.init(Context) was not called");
        }
        // SQLiteOpenHelper opens the file here, running onCreate on first use or onUpgrade when
        // the version has grown.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column defaults follow Alarm's field defaults, such as pause_time 5 and active and
        // vibrate 1, but toValues fills every column except _id, so inserts made here never fall
        // back on them. tasks stays nullable because writeTasks returns null on failure.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ALARM_ID + " TEXT, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_ACTIVE + " INTEGER NOT NULL DEFAULT 1, "
                + COLUMN_TIME + " INTEGER NOT NULL, "
                + COLUMN_DAYS + " TEXT, "
                + COLUMN_TONE + " TEXT, "
                + COLUMN_VIBRATE + " INTEGER NOT NULL DEFAULT 1, "
                + COLUMN_STATUS + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_LOUD_NUM + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_NAP_NUM + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_PAUSE_AGAIN_RING + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_PAUSE_TIME + " INTEGER NOT NULL DEFAULT 5, "
                + COLUMN_CONFIRM_WAKEUP + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_ENHANCE + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_ENHANCE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_TIME_SPEAK + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_ALARM_SPARE + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_ALARM_URL + " TEXT, "
                + COLUMN_REPEAT_TYPE + " TEXT, "
                + COLUMN_TASK_TYPE + " TEXT, "
                + COLUMN_REMIND + " TEXT, "
                + COLUMN_PREVIEW + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_UPDATE_DATE + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_SLEEP_TIME + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_TASKS + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all rows rather than migrating them, then recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Inserts the alarm as a new row, sets the row id on it and returns that id (-1 on failure). */
    public static long create(Alarm alarm) {
        // insert returns the new row id or -1 on failure; only a positive id is written back to
        // the alarm, narrowed to int.
        long id = db().insert(TABLE, null, toValues(alarm));
        if (id > 0) {
            alarm.setId((int) id);
        }
        return id;
    }

    /** Writes every field of the alarm to its row; returns the number of rows changed. */
    public static int update(Alarm alarm) {
        // A null alarm or one never inserted (id below 1) updates nothing and returns 0, so create
        // must come first.
        if (alarm == null || alarm.getId() < 1) return 0;
        // Every column is rewritten from the current object, including tasks and preview; the row
        // is matched by _id alone.
        return db().update(TABLE, toValues(alarm), COLUMN_ID + " = ?",
                new String[]{String.valueOf(alarm.getId())});
    }

    public static int deleteEntry(int id) {
        return db().delete(TABLE, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** Every stored alarm in row order, leaving out the transient preview copies. */
    public static List<Alarm> getAll() {
        List<Alarm> alarms = new ArrayList<>();
        // Selecting preview = 0 hides preview copies; ordering by _id gives insertion order,
        // because AUTOINCREMENT ids only grow.
        try (Cursor cursor = db().query(TABLE, null, COLUMN_PREVIEW + " = ?", new String[]{"0"},
                null, null, COLUMN_ID + " ASC")) {
            while (cursor.moveToNext()) {
                alarms.add(fromCursor(cursor));
            }
        }
        return alarms;
    }

    /** The alarm stored under this row id (preview copies included), or null. */
    public static Alarm getAlarm(int id) {
        try (Cursor cursor = db().query(TABLE, null, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // moveToFirst is false when no row matches, giving null; the row is read before
            // try-with-resources closes the cursor.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /**
     * Maps each Alarm field to its column, leaving out _id so that insert lets SQLite assign it
     * and update never changes the key. Booleans become 1 or 0.
     */
    private static ContentValues toValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ALARM_ID, alarm.getAlarmId());
        values.put(COLUMN_NAME, alarm.getAlarmName());
        values.put(COLUMN_ACTIVE, alarm.IsAlarmActive() ? 1 : 0);
        // Only the instant in milliseconds is stored; fromCursor rebuilds a Calendar in the
        // device's default time zone.
        values.put(COLUMN_TIME, alarm.getAlarmTime().getTimeInMillis());
        // Days are stored as Arrays.toString text, e.g. {2, 4} becomes "[2, 4]", which
        // Alarm.setDays(String) parses back.
        values.put(COLUMN_DAYS, Arrays.toString(alarm.getDays()));
        values.put(COLUMN_TONE, alarm.getAlarmTonePath());
        values.put(COLUMN_VIBRATE, alarm.IsVibrate() ? 1 : 0);
        values.put(COLUMN_STATUS, alarm.getAlarmStatus());
        values.put(COLUMN_LOUD_NUM, alarm.getLoudNum());
        values.put(COLUMN_NAP_NUM, alarm.getNapNum());
        values.put(COLUMN_PAUSE_AGAIN_RING, alarm.getPauseAgainRing());
        values.put(COLUMN_PAUSE_TIME, alarm.getPauseTime());
        values.put(COLUMN_CONFIRM_WAKEUP, alarm.getConfirmWakeup());
        values.put(COLUMN_ENHANCE, alarm.isEnhance() ? 1 : 0);
        values.put(COLUMN_ENHANCE_TIME, alarm.enhanceTime());
        values.put(COLUMN_TIME_SPEAK, alarm.isTimeSpeak() ? 1 : 0);
        values.put(COLUMN_ALARM_SPARE, alarm.isAlarmSpare() ? 1 : 0);
        values.put(COLUMN_ALARM_URL, alarm.getAlarmUrl());
        values.put(COLUMN_REPEAT_TYPE, alarm.getRepeatType());
        values.put(COLUMN_TASK_TYPE, alarm.getTaskType());
        values.put(COLUMN_REMIND, alarm.getRemind());
        values.put(COLUMN_PREVIEW, alarm.isPreview() ? 1 : 0);
        values.put(COLUMN_UPDATE_DATE, alarm.IsUpdateDate() ? 1 : 0);
        values.put(COLUMN_SLEEP_TIME, alarm.getSleepTime());
        // A failed serialization stores NULL, which readTasks later turns into an empty list, so
        // the tasks are lost on the next read.
        values.put(COLUMN_TASKS, writeTasks(alarm.getTaskList()));
        return values;
    }

    /**
     * Columns are looked up by name, so the column order of a query with null columns does not
     * matter, and getColumnIndexOrThrow throws if one is missing. A boolean column counts as true
     * only when it holds exactly 1.
     */
    private static Alarm fromCursor(Cursor c) {
        Alarm alarm = new Alarm();
        alarm.setId(c.getInt(c.getColumnIndexOrThrow(COLUMN_ID)));
        alarm.setAlarmId(c.getString(c.getColumnIndexOrThrow(COLUMN_ALARM_ID)));
        alarm.setAlarmName(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME)));
        alarm.setAlarmActive(c.getInt(c.getColumnIndexOrThrow(COLUMN_ACTIVE)) == 1);
        // Rebuilt in the current default time zone from the stored millis.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(c.getLong(c.getColumnIndexOrThrow(COLUMN_TIME)));
        alarm.setAlarmTime(time);
        // setDays(String) skips values outside 1..7 and repeats, and a NULL column gives no repeat
        // days.
        alarm.setDays(c.getString(c.getColumnIndexOrThrow(COLUMN_DAYS)));
        // A NULL tone stays null; setAlarmTonePath does not fall back to DEFAULT_TONE_PATH.
        alarm.setAlarmTonePath(c.getString(c.getColumnIndexOrThrow(COLUMN_TONE)));
        alarm.setVibrate(c.getInt(c.getColumnIndexOrThrow(COLUMN_VIBRATE)) == 1);
        alarm.setAlarmStatus(c.getInt(c.getColumnIndexOrThrow(COLUMN_STATUS)));
        alarm.setLoudNum(c.getInt(c.getColumnIndexOrThrow(COLUMN_LOUD_NUM)));
        alarm.setNapNum(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAP_NUM)));
        alarm.setPauseAgainRing(c.getInt(c.getColumnIndexOrThrow(COLUMN_PAUSE_AGAIN_RING)));
        alarm.setPauseTime(c.getInt(c.getColumnIndexOrThrow(COLUMN_PAUSE_TIME)));
        alarm.setConfirmWakeup(c.getInt(c.getColumnIndexOrThrow(COLUMN_CONFIRM_WAKEUP)));
        alarm.setEnhance(c.getInt(c.getColumnIndexOrThrow(COLUMN_ENHANCE)) == 1);
        alarm.setEnhanceTime(c.getInt(c.getColumnIndexOrThrow(COLUMN_ENHANCE_TIME)));
        alarm.setTimeSpeak(c.getInt(c.getColumnIndexOrThrow(COLUMN_TIME_SPEAK)) == 1);
        alarm.setAlarmSpare(c.getInt(c.getColumnIndexOrThrow(COLUMN_ALARM_SPARE)) == 1);
        alarm.setAlarmUrl(c.getString(c.getColumnIndexOrThrow(COLUMN_ALARM_URL)));
        alarm.setRepeatType(c.getString(c.getColumnIndexOrThrow(COLUMN_REPEAT_TYPE)));
        alarm.setTaskType(c.getString(c.getColumnIndexOrThrow(COLUMN_TASK_TYPE)));
        alarm.setRemind(c.getString(c.getColumnIndexOrThrow(COLUMN_REMIND)));
        alarm.setPreview(c.getInt(c.getColumnIndexOrThrow(COLUMN_PREVIEW)) == 1);
        alarm.setIsUpdateDate(c.getInt(c.getColumnIndexOrThrow(COLUMN_UPDATE_DATE)) == 1);
        alarm.setSleepTime(c.getLong(c.getColumnIndexOrThrow(COLUMN_SLEEP_TIME)));
        alarm.setTaskList(readTasks(c.getBlob(c.getColumnIndexOrThrow(COLUMN_TASKS))));
        return alarm;
    }

    /**
     * Copying into an ArrayList means the stream always holds a plain ArrayList whatever list type
     * the alarm uses; any element that is not Serializable makes writeObject throw, and the method
     * then logs and returns null.
     */
    private static byte[] writeTasks(List<AlarmTask> tasks) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(tasks == null ? new ArrayList<AlarmTask>() : new ArrayList<>(tasks));
        } catch (Exception e) {
            Log.e("Database", "writeTasks", e);
            return null;
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static List<AlarmTask> readTasks(byte[] blob) {
        // Null or empty bytes mean no tasks and skip the stream entirely.
        if (blob == null || blob.length == 0) return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
            // The cast is unchecked, so element types are only checked when the tasks are used;
            // bytes that no longer deserialize end in the catch below with an empty list.
            return (List<AlarmTask>) in.readObject();
        } catch (Exception e) {
            Log.e("Database", "readTasks", e);
            return new ArrayList<>();
        }
    }
}
