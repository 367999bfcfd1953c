/*
 * Exercises the controls on a main-screen alarm row: the on/off switch, skip, copy, tapping the
 * row, and the more popup's preview and delete. After each click it reads the stored alarm back
 * and checks that the shadow AlarmManager entries stay in step with it. Rows, stored alarms and
 * server calls come from MainScreenTest's static helpers. The last test works against a server: it
 * deletes a local alarm carrying a server id, then waits for both the server's list and the
 * refreshed row list to change.
 */
package com.telnevel.alarmclock;

import static com.telnevel.alarmclock.MainScreenTest.openMain;
import static com.telnevel.alarmclock.MainScreenTest.rows;
import static com.telnevel.alarmclock.MainScreenTest.storeAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.SetAlarmActivity;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.service.AlarmService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The actions on an alarm row. */
@Config(qualifiers = "h2000dp")
public class AlarmRowActionsTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void switchSkipCopyAndTap() {
        // A stored alarm with no repeat days; the first switch click turning it off shows that it
        // starts switched on.
        Alarm alarm = storeAlarm(8, 0, 0, new int[0], null);
        View screen = openMain();
        View row = rows(screen, 1).get(0);

        // Switching off removes the AlarmManager entry; switching on schedules exactly one again,
        // whose PendingIntent carries the alarm's id.
        row.findViewById(R.id.checkBox_alarm_active).performClick();
        assertFalse(Database.getAlarm(alarm.getId()).IsAlarmActive());
        assertTrue(scheduled().isEmpty());
        row.findViewById(R.id.checkBox_alarm_active).performClick();
        assertTrue(Database.getAlarm(alarm.getId()).IsAlarmActive());
        assertEquals(1, scheduled().size());
        assertEquals(alarm.getId(), shadowOf(scheduled().get(0).operation).getSavedIntent().getIntExtra("alarmId", 0));

        // Skip switches the alarm off and unschedules it.
        row.findViewById(R.id.skip).performClick();
        assertFalse(Database.getAlarm(alarm.getId()).IsAlarmActive());
        assertTrue(scheduled().isEmpty());
        // Skip never turns an alarm on.
        row.findViewById(R.id.skip).performClick();
        assertFalse(Database.getAlarm(alarm.getId()).IsAlarmActive());

        // A copy of a switched-on alarm is scheduled as well.
        row.findViewById(R.id.checkBox_alarm_active).performClick();
        row.findViewById(R.id.copy).performClick();
        assertEquals(2, Database.getAll().size());
        assertEquals(2, scheduled().size());
        // The list must now show two rows.
        rows(screen, 2);

        // Tapping the row body opens the editor with this alarm as the serializable extra.
        row.findViewById(R.id.line_item).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(SetAlarmActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(alarm.getId(), ((Alarm) edit.getSerializableExtra("alarm")).getId());
    }

    @Test
    public void morePopupPreviewsAndDeletesAfterAsking() {
        Alarm alarm = storeAlarm(9, 15, 0, new int[0], null);
        View screen = openMain();
        View row = rows(screen, 1).get(0);
        // Two switch clicks return the alarm to on, with a single fresh entry.
        row.findViewById(R.id.checkBox_alarm_active).performClick();
        row.findViewById(R.id.checkBox_alarm_active).performClick();
        assertEquals(1, scheduled().size());

        clickInPopup(row, R.id.layoutPreview);
        AlarmComingEvent coming = EventBus.getDefault().getStickyEvent(AlarmComingEvent.class);
        Alarm copy = coming.getAlarm();
        // Preview stores a separate copy flagged as preview under a new id and announces that
        // copy.
        assertTrue(copy.isPreview() && copy.getId() != alarm.getId());
        assertTrue(Database.getAlarm(copy.getId()).isPreview());
        // getAll still counts one alarm although getAlarm finds the preview copy, so the preview
        // copy is left out of getAll.
        assertEquals(1, Database.getAll().size());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The started service takes the event, opens the alert screen and rings.
        Robolectric.buildService(AlarmService.class).create();
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertTrue(((Alarm) alert.getSerializableExtra("alarm")).isPreview());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // The negative button must close the confirmation without deleting anything.
        clickInPopup(row, R.id.layoutDel);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("删除这个闹钟?", ((TextView) ask.findViewById(R.id.tv_dialog_msg)).getText().toString());
        ask.findViewById(R.id.btn_nag).performClick();
        assertFalse(ask.isShowing());
        assertNotNull(Database.getAlarm(alarm.getId()));

        // The positive button deletes the alarm and its entry, and the empty-list layout appears.
        clickInPopup(row, R.id.layoutDel);
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        assertFalse(ask.isShowing());
        assertEquals(null, Database.getAlarm(alarm.getId()));
        assertTrue(scheduled().isEmpty());
        waitFor(() -> screen.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingAnAlarmWithAServerIdDeletesItOnTheServer() throws Exception {
        // A device name unique to each run keeps earlier runs' server alarms out of this test.
        String device = "delete-" + System.nanoTime();
        String token = MainScreenTest.login(device);
        String keep = MainScreenTest.postAlarm(token, "{\"alarm_time\":\"05:00\",\"wake_up_sure\":\"0\",\"stop_ring_switch\":\"0\",\"stop_ring_again_time\":\"5\"}");
        String gone = MainScreenTest.postAlarm(token, "{\"alarm_time\":\"06:00\",\"wake_up_sure\":\"0\",\"stop_ring_switch\":\"0\",\"stop_ring_again_time\":\"5\"}");
        // The local alarm is tied to the second server alarm through its server id.
        Alarm alarm = storeAlarm(6, 0, 0, new int[0], null);
        alarm.setAlarmId(gone);
        Database.update(alarm);
        MainScreenTest.useDevice(device);
        View screen = openMain();

        clickInPopup(rows(screen, 1).get(0), R.id.layoutDel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The local row goes at once; the server delete is only seen by polling.
        assertEquals(null, Database.getAlarm(alarm.getId()));
        waitFor(() -> {
            try {
                // Checked exceptions from the server call become AssertionError, since the waitFor
                // condition cannot throw them.
                return MainScreenTest.serverAlarms(token).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(keep, MainScreenTest.serverAlarms(token).getJSONObject(0).getString("alarm_id"));
        // The list is refreshed after the server's answer: the database is empty now, so the server's list shows.
        RecyclerView list = screen.findViewById(R.id.listView);
        // With no local alarms left, the refreshed list shows the server's remaining alarm, so one
        // row with its time must appear.
        waitFor(() -> list.getChildCount() == 1
                && "上午 05:00".equals(MainScreenTest.text(list.getChildAt(0), R.id.textView_alarm_time)));
    }

    /**
     * Each popup item is clicked from a freshly opened popup, which must close after the click.
     */
    private void clickInPopup(View row, int id) {
        row.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        assertFalse(popup.isShowing());
    }

    private List<ScheduledAlarm> scheduled() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
