/*
 * Opens the main screen the way the launcher does: WelcomeActivity with consent stored, then
 * MainActivity. It then reads the alarm list in the screen's fragment. One test stores alarms
 * locally and checks their order by time of day, their labels, the reminder and the task icons,
 * plus the login token and the three sticky list events. The other leaves the database empty and
 * expects the alarms posted to the server for the device's ID, or the empty view when there are
 * none. The h2000dp qualifier gives a tall screen so all rows can be laid out, which rows() waits
 * for.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.activity.WelcomeActivity;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.event.CustomWeekEvent;
import com.telnevel.alarmclock.event.RingtoneEvent;
import com.telnevel.alarmclock.event.TaskListEvent;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The main screen (its countdown text is tested in CountdownTest). */
@Config(qualifiers = "h2000dp")
public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenLogsInFetchesListsAndShowsStoredAlarmsByTimeOfDay() {
        Application app = ApplicationProvider.getApplicationContext();
        // Stored first and dated earlier, but later in the day.
        storeAlarm(22, 5, 0, new int[]{4, 2}, "喝水", 1, 3);
        // Earlier in the day but three days later, and still listed first, so the list is ordered
        // by hour and minute alone.
        storeAlarm(7, 30, 3, new int[0], null);

        View screen = openMain();
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Each list is fetched with the stored token, which the server requires.
        waitFor(() -> EventBus.getDefault().getStickyEvent(TaskListEvent.class) != null
                && EventBus.getDefault().getStickyEvent(CustomWeekEvent.class) != null
                && EventBus.getDefault().getStickyEvent(RingtoneEvent.class) != null);
        assertFalse(Utils.SPUtils.get(app, "token", "").isEmpty());
        assertFalse(EventBus.getDefault().getStickyEvent(TaskListEvent.class).getTask().isEmpty());

        List<View> rows = rows(screen, 2);
        assertEquals("上午 07:30", text(rows.get(0), R.id.textView_alarm_time));
        // An empty days array gives the no-repeat label.
        assertEquals("不重复", text(rows.get(0), R.id.textView_alarm_days));
        // A null reminder hides the reminder view entirely.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_remind).getVisibility());
        assertEquals("下午 22:05", text(rows.get(1), R.id.textView_alarm_time));
        assertEquals("周一 周三", text(rows.get(1), R.id.textView_alarm_days));
        assertEquals("提醒：喝水", text(rows.get(1), R.id.tv_remind));
        RecyclerView tasks = rows.get(1).findViewById(R.id.recycler_view_task);
        assertEquals(2, tasks.getChildCount());
        assertEquals(R.drawable.ic_task_math, iconOf(tasks.getChildAt(0)));
        assertEquals(R.drawable.ic_task_poem, iconOf(tasks.getChildAt(1)));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void emptyDatabaseShowsTheServersAlarmsOrTheEmptyView() throws Exception {
        // The shape SetAlarmActivity uploads (no add_alarm_time below a minute's ramp).
        String device = "with-alarms-" + System.nanoTime();
        String token = login(device);
        // The week "[2, 3]" shows as 周一 周二 below, the same day numbering as the local alarms.
        postAlarm(token, "{\"alarm_time\":\"06:45\",\"repeat_type\":\"4\",\"repeat_type_week\":\"[2, 3]\","
                + "\"music_status\":\"1\",\"wake_up_sure\":\"0\",\"stop_ring_switch\":\"1\",\"stop_ring_again_time\":\"5\","
                + "\"stop_ring_again_num\":\"0\",\"add_alarm_output\":\"0\",\"add_alarm_read\":\"0\",\"add_alarm_switch\":\"0\"}");
        // One without the optional numbers, or blank where turned off, as another client may store it.
        postAlarm(token, "{\"alarm_time\":\"07:10\",\"wake_up_sure\":\"\",\"add_alarm_time\":\"\"}");
        // Changes ANDROID_ID so the app logs in as the device the alarms were posted for.
        useDevice(device);
        View screen = openMain();
        List<View> rows = rows(screen, 2);
        assertEquals("上午 06:45", text(rows.get(0), R.id.textView_alarm_time));
        assertEquals("上午 07:10", text(rows.get(1), R.id.textView_alarm_time));
        assertEquals("周一 周二", text(rows.get(0), R.id.textView_alarm_days));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmpty).getVisibility());
        // The server's alarms are shown but not copied into the local database.
        assertTrue(Database.getAll().isEmpty());

        // A new ID with nothing posted, so the server returns no alarms.
        useDevice("no-alarms-" + System.nanoTime());
        View empty = openMain();
        waitFor(() -> empty.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    // ---- shared with the other screen tests ----

    /** Opens the main screen as the launcher does once consent is stored; returns the fragment's view. */
    static View openMain() {
        Application app = ApplicationProvider.getApplicationContext();
        // With consent stored, WelcomeActivity goes straight on to MainActivity, as asserted
        // below.
        Utils.SPUtils.put(app, "isPrivacyPolicy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The fragment is added after the screen is set up, so the test waits for it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /**
     * Sets the date to today plus daysAhead at hour:minute; the seconds stay at the current ones.
     * For example, daysAhead 3 with 7:30 gives three days from now at 07:30. Each task carries
     * only its type.
     */
    static Alarm storeAlarm(int hour, int minute, int daysAhead, int[] days, String remind, int... taskTypes) {
        Alarm alarm = new Alarm();
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, daysAhead);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        alarm.setAlarmTime(time);
        alarm.setDays(days);
        alarm.setRemind(remind);
        List<AlarmTask> tasks = new ArrayList<>();
        for (int type : taskTypes) {
            AlarmTask task = new AlarmTask();
            task.setType(type);
            tasks.add(task);
        }
        alarm.setTaskList(tasks);
        Database.init(ApplicationProvider.getApplicationContext());
        Database.create(alarm);
        return alarm;
    }

    /** Waits until the list shows count rows and returns them. */
    static List<View> rows(View screen, int count) {
        RecyclerView list = screen.findViewById(R.id.listView);
        // Waits on both the adapter count and the attached children, because findViewByPosition
        // finds only rows that are laid out.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int iconOf(View item) {
        ImageView icon = item.findViewById(R.id.iv_task);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, which is
        // compared with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static void useDevice(String device) {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, device);
    }

    static String postAlarm(String token, String json) throws Exception {
        // Returns the "data" field of the reply as a string.
        return JSON.parseObject(call("POST", "alarminfo", token, json)).getString("data");
    }

    static JSONArray serverAlarms(String token) throws Exception {
        // Reads data.after_alarm_info_list from the GET reply.
        JSONObject data = JSON.parseObject(call("GET", "alarminfo", token, null)).getJSONObject("data");
        return data.getJSONArray("after_alarm_info_list");
    }
}
