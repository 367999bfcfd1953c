/*
 * Robolectric tests for the alarm editor screen, each starting it through open() and driving it by
 * clicks, picker dialogs and sticky EventBus posts. They check what a new alarm shows by default,
 * and that the task strip controls whether preview and save go ahead. Save must write one row to
 * Database, upload it (read back through fetch) and schedule it on the shadow AlarmManager. Other
 * tests cover the preview copy, the back-press dialog and editing a stored alarm, which must keep
 * its row id. The screen and controller fields are inherited and set by open, so open must run
 * before any helper that reads screen.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.TaskListActivity;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.service.AlarmService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SetAlarmActivityTest extends SetAlarmScreen {

    /**
     * Formats now plus one minute in the "HH : mm" shape the time label uses; at 23:59 the add
     * rolls the Calendar into the next day, giving "00 : 00".
     */
    private static String nextMinute() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, 1);
        return new SimpleDateFormat("HH : mm").format(next.getTime());
    }

    /** Sets the time through the picker dialog the time label opens. */
    private void pickTime(int hour, int minute) {
        // click idles the main looper, so the dialog exists by the time getLatestDialog reads it;
        // the picker is found by its type and the confirm button by its label.
        click(screen, R.id.tv_pickerview);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TimePicker picker = (TimePicker) find(dialog, v -> v instanceof TimePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        findText(dialog, "确定").performClick();
    }

    /**
     * The strip is laid out first because a RecyclerView has no child views until it is measured
     * and laid out; position indexes the strip's three slots, 0 to 2.
     */
    private ImageView slot(int position, int id) {
        return laidOut(screen.findViewById(R.id.recycler_view_task)).getChildAt(position).findViewById(id);
    }

    @Test
    public void newAlarmShowsNextMinuteAndDefaultsAndPickerSetsTime() throws Exception {
        // before is read ahead of open so that a minute boundary crossed while the screen starts
        // still passes: at 06:44:59 before is "06 : 45", and a later call may give "06 : 46".
        String before = nextMinute();
        open(null);
        String shown = text(screen, R.id.tv_pickerview);
        assertTrue(shown, shown.equals(before) || shown.equals(nextMinute()));
        assertEquals("不重复", text(screen, R.id.tv_repeat));
        assertEquals("默认铃声", text(screen, R.id.tv_ringtone));
        // The preview title starts disabled because no task is chosen yet.
        assertFalse(screen.findViewById(R.id.tv_right_title).isEnabled());

        pickTime(6, 45);
        assertEquals("06 : 45", text(screen, R.id.tv_pickerview));
    }

    @Test
    public void vibrateTogglesItsIcon() throws Exception {
        open(null);
        ImageView shake = screen.findViewById(R.id.iv_shake);
        assertEquals(R.drawable.ic_enable, icon(shake));
        click(screen, R.id.iv_shake);
        assertEquals(R.drawable.ic_disable, icon(shake));
    }

    @Test
    public void taskStripHasThreeSlotsAndAddOpensTaskList() throws Exception {
        open(null);
        // The strip holds three slots even with no task chosen, and the last one shows the add
        // icon from the start.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycler_view_task)).getAdapter().getItemCount());
        assertEquals(R.drawable.ic_task_add, icon(slot(2, R.id.iv_task)));
        // Only the started intent is read; the task list activity itself is never built here.
        slot(0, R.id.iv_task).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), started.getComponent().getClassName());

        // addTask posts the SetTaskEvent a task screen would send, which fills slot 0 with the
        // shake icon and enables preview.
        addTask();
        assertEquals(R.drawable.ic_task_shake, icon(slot(0, R.id.iv_task)));
        assertTrue(screen.findViewById(R.id.tv_right_title).isEnabled());
        // Deleting the only task empties the slot and disables preview again.
        slot(0, R.id.iv_del).performClick();
        assertEquals(R.drawable.ic_task_add, icon(slot(0, R.id.iv_task)));
        assertFalse(screen.findViewById(R.id.tv_right_title).isEnabled());
    }

    @Test
    public void saveWithoutTaskIsRefused() throws Exception {
        // Every permission save checks is granted, so the refusal seen here comes from the missing
        // task.
        grantSavePermissions();
        open(null);
        click(screen, R.id.tv_save);
        assertEquals("请选择任务后再保存", ShadowToast.getTextOfLatestToast());
        // After the refusal nothing is stored, nothing is scheduled and the screen stays open.
        assertTrue(Database.getAll().isEmpty());
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void saveStoresUploadsAndSchedules() throws Exception {
        grantSavePermissions();
        open(null);
        addTask();
        pickTime(6, 45);
        click(screen, R.id.tv_save);

        assertTrue(screen.isFinishing());
        List<Alarm> stored = Database.getAll();
        assertEquals(1, stored.size());
        // A picked time is stored as picked (only an unpicked new alarm moves a minute on).
        assertEquals("06:45", stored.get(0).getAlarmTimeString());
        // The server id reaches the stored row only after the upload answers, so the test polls
        // until it is set.
        waitFor(() -> Database.getAll().get(0).getAlarmId() != null);
        String serverId = Database.getAll().get(0).getAlarmId();

        // The server's list is scanned for the entry whose alarm_id matches; if none does,
        // uploaded stays null and the assert message names the id sought. task_type "4" is the
        // shake task addTask posts.
        JSONArray onServer = JSONObject.parseObject(fetch("alarminfo")).getJSONArray("after_alarm_info_list");
        JSONObject uploaded = null;
        for (int i = 0; i < onServer.size(); i++) {
            if (serverId.equals(onServer.getJSONObject(i).getString("alarm_id"))) uploaded = onServer.getJSONObject(i);
        }
        assertNotNull("uploaded as " + serverId, uploaded);
        assertEquals("06:45", uploaded.getString("alarm_time"));
        assertEquals("4", uploaded.getString("task_type"));

        // The scheduled PendingIntent carries the local row id under "alarmId", with -1 meaning
        // absent, and its trigger time must fall at 06:45 on whatever day it is set for.
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarmManager()).getNextScheduledAlarm();
        assertEquals(stored.get(0).getId(), shadowOf(scheduled.operation).getSavedIntent().getIntExtra("alarmId", -1));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
    }

    @Test
    public void previewRingsAStoredCopy() throws Exception {
        open(null);
        addTask();
        click(screen, R.id.tv_right_title);

        // Preview posts a sticky AlarmComingEvent holding a copy marked as preview. The copy is
        // stored under its own id, yet getAll is expected to stay empty, so preview rows are left
        // out of it.
        Alarm copy = EventBus.getDefault().getStickyEvent(AlarmComingEvent.class).getAlarm();
        assertTrue(copy.isPreview());
        assertTrue(Database.getAlarm(copy.getId()).isPreview());
        assertTrue(Database.getAll().isEmpty());
        assertEquals(AlarmService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
        // The service takes the copy and opens the alert screen.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // Building the service runs its create step, which is expected to start the alert screen
        // at once.
        Intent alert = shadowOf(service).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
    }

    @Test
    public void backAsksWhetherToSave() throws Exception {
        grantSavePermissions();
        open(null);
        // Back opens a dialog: its positive button runs save and its negative button leaves
        // without saving.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否保存闹钟?", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // "保存" runs save, which still wants a task.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("请选择任务后再保存", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // A second back press opens a new dialog; its negative button finishes the screen and
        // stores nothing.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nag).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(Database.getAll().isEmpty());
    }

    @Test
    public void editingShowsStoredValuesAndSavesTheSameRow() throws Exception {
        signIn();
        // signIn comes first because fetch goes through the app's client; the posted tone list
        // lets the screen map the stored path (tone 1's description) back to that tone's itemName.
        List<MusicResponse> tones = postServerTones();
        Alarm alarm = new Alarm();
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 6);
        time.set(Calendar.MINUTE, 45);
        alarm.setAlarmTime(time);
        // These five days are expected to make the repeat label show the text asserted below.
        alarm.setDays(new int[]{2, 3, 4, 5, 6});
        alarm.setVibrate(false);
        alarm.setConfirmWakeup(5);
        alarm.switchPauseAgainRing(true);
        alarm.setPauseTime(10);
        alarm.setNapNum(3);
        alarm.setEnhanceTime(60);
        alarm.setAlarmTonePath(tones.get(1).description);
        // This alarm carries a server id, unlike the alarm in the next test, which has none.
        alarm.setAlarmId("local-only");
        AlarmTask task = new AlarmTask();
        task.setType(4);
        alarm.getTaskList().add(task);
        Database.create(alarm);

        // The alarm is reloaded from Database so the screen gets the stored row with its id,
        // passed as the "alarm" extra.
        open(Database.getAlarm(alarm.getId()));
        assertEquals("06 : 45", text(screen, R.id.tv_pickerview));
        assertEquals("工作日", text(screen, R.id.tv_repeat));
        assertEquals(R.drawable.ic_disable, icon(screen.findViewById(R.id.iv_shake)));
        assertEquals(tones.get(1).itemName, text(screen, R.id.tv_ringtone));
        assertEquals("5分钟", text(screen, R.id.tv_affirm));
        // Pause time 10 and nap count 3 share one label, while enhance time 60 shows only as
        // switched on.
        assertEquals("10分钟，3次", text(screen, R.id.tv_again));
        assertEquals("已开启", text(screen, R.id.tv_enhance));
        assertEquals(R.drawable.ic_task_shake, icon(slot(0, R.id.iv_task)));
        assertTrue(screen.findViewById(R.id.tv_right_title).isEnabled());

        grantSavePermissions();
        click(screen, R.id.tv_save);
        List<Alarm> stored = Database.getAll();
        assertEquals(1, stored.size());
        // Saving an edit updates the same row: the count stays at 1 and the id is unchanged.
        assertEquals(alarm.getId(), stored.get(0).getId());
        assertEquals("06:45", stored.get(0).getAlarmTimeString());
    }

    @Test
    public void storedAlarmWithoutServerIdKeepsItsTimeAndAnUnknownToneShowsNoName() throws Exception {
        // No server tones are posted in this test, so the screen has no list in which to look up a
        // tone's name.
        signIn();
        Alarm alarm = new Alarm();
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 6);
        time.set(Calendar.MINUTE, 45);
        alarm.setAlarmTime(time);
        alarm.getTaskList().add(new AlarmTask());
        Database.create(alarm);  // its upload failed: no server id

        open(Database.getAlarm(alarm.getId()));
        assertEquals("06 : 45", text(screen, R.id.tv_pickerview));
        // A tone from the server's list before this screen got the list: no name is known for it.
        click(screen, R.id.tv_ringtone);
        // The ringtone picker's result is supplied by hand: the intent the screen started for
        // result is answered with RESULT_OK and a "path" under the server's base URL that no known
        // tone has, so the label becomes empty.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("path", server.baseUrl() + "gone.mp3"));
        assertEquals("", text(screen, R.id.tv_ringtone));
        grantSavePermissions();
        click(screen, R.id.tv_save);
        // The stored time survives the save even though the alarm has no server id.
        assertEquals("06:45", Database.getAlarm(alarm.getId()).getAlarmTimeString());
    }

    /**
     * The system AlarmManager; its Robolectric shadow records every alarm the app schedules.
     */
    private static AlarmManager alarmManager() {
        return (AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }
}
