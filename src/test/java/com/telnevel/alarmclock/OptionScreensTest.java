/*
 * Opens each option screen from SetAlarmActivity, which SetAlarmScreen holds as screen and
 * controller, acts on it, returns, and checks the label the alarm screen then shows. Each option
 * screen is built from the exact Intent that SetAlarmActivity started, with SetAlarmActivity
 * paused and stopped first and then restarted and resumed once the option screen is destroyed. For
 * most options no result is handed back by hand: the label changes once the alarm screen resumes.
 * Only the ringtone and nap count screens return a result Intent, passed on with receiveResult.
 * The players list is filled by playersPlay's create listener, and option tracks the one open
 * option screen.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.activity.ConfirmWakeupActivity;
import com.telnevel.alarmclock.activity.NapNumberActivity;
import com.telnevel.alarmclock.activity.PauseAgainRingActivity;
import com.telnevel.alarmclock.activity.SetEnhanceActivity;
import com.telnevel.alarmclock.activity.SetRemindActivity;
import com.telnevel.alarmclock.activity.SetRingtoneActivity;
import com.telnevel.alarmclock.adapter.PauseTimeAdapter;
import com.telnevel.alarmclock.bean.OptionBean;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.RingtoneEvent;
import com.telnevel.alarmclock.event.UpdateEnhanceEvent;
import com.telnevel.alarmclock.service.AlarmService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OptionScreensTest extends SetAlarmScreen {
    /**
     * Filled by the create listener that playersPlay installs, in creation order; JUnit makes a
     * new instance per test, so each test starts with an empty list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The controller of whichever option screen is open, so backToScreen can tear it down.
     */
    private ActivityController<? extends Activity> option;

    /** Clicks a row of SetAlarmActivity and starts the screen it asks for, SetAlarmActivity stopped. */
    private <T extends Activity> T openOption(int rowId, Class<T> type) {
        click(screen, rowId);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Fails at once if the row opens a screen other than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // SetAlarmActivity is paused and stopped before the next screen is built, so
        // backToScreen's restart().resume() begins from the stopped state.
        controller.pause().stop();
        option = Robolectric.buildActivity(type, intent).setup();
        return (T) option.get();
    }

    /** The option screen has finished and goes away: SetAlarmActivity comes back to the front. */
    private void backToScreen(Activity finished) {
        assertTrue(finished.isFinishing());
        // The option screen is fully destroyed before the alarm screen resumes, and the label
        // assertions after each backToScreen run only after that resume.
        option.pause().stop().destroy();
        controller.restart().resume();
    }

    private void chooseAndSave(Activity activity, String label) {
        clickRow(list(activity), label);
        click(activity, R.id.tv_save);
        backToScreen(activity);
    }

    private static RecyclerView list(Activity activity) {
        return laidOut(activity.findViewById(R.id.listView));
    }

    /** The labels of an option list; the checked row is marked with a leading "+". */
    private static String rows(Activity activity) {
        RecyclerView list = list(activity);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row gets the "+" only when its iv_option shows ic_checked; trim drops the trailing
            // space, giving for example "+关闭 1分钟 2分钟".
            rows.append(icon(row.findViewById(R.id.iv_option)) == R.drawable.ic_checked ? "+" : "")
                    .append(((TextView) row.findViewById(R.id.tv_option)).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    private void playersPlay() {
        // Every source gets default media info, so a tone preview can reach STARTED, and each new
        // player is kept in players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void wakeUpConfirmationHandsBackMinutes() throws Exception {
        open(null);
        ConfirmWakeupActivity confirm = openOption(R.id.tv_affirm, ConfirmWakeupActivity.class);
        // A new alarm opens this screen with "关闭" checked.
        assertEquals("+关闭 1分钟 2分钟 3分钟 4分钟 5分钟 10分钟", rows(confirm));
        chooseAndSave(confirm, "5分钟");
        assertEquals("5分钟", text(screen, R.id.tv_affirm));

        // The alarm keeps 5 and the screen opens with it checked; choosing off shows "关闭".
        confirm = openOption(R.id.tv_affirm, ConfirmWakeupActivity.class);
        // The saved 5 is checked when the screen opens again, and every other row is unchecked.
        assertEquals("关闭 1分钟 2分钟 3分钟 4分钟 +5分钟 10分钟", rows(confirm));
        chooseAndSave(confirm, "关闭");
        assertEquals("关闭", text(screen, R.id.tv_affirm));
    }

    @Test
    public void snoozeTakesPauseTimeAndNapCount() throws Exception {
        open(null);
        PauseAgainRingActivity pause = openOption(R.id.tv_again, PauseAgainRingActivity.class);
        View nap = pause.findViewById(R.id.layout_nap);
        // The nap settings stay hidden until the switch is turned on.
        assertEquals(View.GONE, nap.getVisibility());
        click(pause, R.id.iv_switch);
        assertEquals(View.VISIBLE, nap.getVisibility());
        // With the switch on, 5 minutes is checked by default.
        assertEquals("1分钟 3分钟 +5分钟 10分钟 15分钟 20分钟 25分钟 30分钟", rows(pause));
        List<OptionBean> picked = new ArrayList<>();
        ((PauseTimeAdapter) list(pause).getAdapter()).setOnClickItem(picked::add);
        clickRow(list(pause), "10分钟");
        assertEquals(10, picked.get(0).getValue());

        click(pause, R.id.tv_nap_number);
        // The count screen is opened for a result, so it is built from the captured request
        // Intent, and its result is later delivered with receiveResult against that same Intent.
        ShadowActivity.IntentForResult napRequest = shadowOf(pause).getNextStartedActivityForResult();
        ActivityController<NapNumberActivity> napController = Robolectric.buildActivity(NapNumberActivity.class, napRequest.intent).setup();
        NapNumberActivity napScreen = napController.get();
        assertEquals("+不限 1次 2次 3次 4次 5次 10次", rows(napScreen));
        clickRow(list(napScreen), "3次");
        click(napScreen, R.id.tv_save);
        assertTrue(napScreen.isFinishing());
        // The chosen count returns as the int extra "number", here 3.
        assertEquals(3, shadowOf(napScreen).getResultIntent().getIntExtra("number", 0));
        napController.pause().stop().destroy();
        shadowOf(pause).receiveResult(napRequest.intent, shadowOf(napScreen).getResultCode(),
                shadowOf(napScreen).getResultIntent());
        assertEquals("3次", text(pause, R.id.tv_nap_number));
        // Backing out of the count screen hands back no data and keeps the count.
        click(pause, R.id.tv_nap_number);
        // A cancel with null data must leave the count at 3.
        shadowOf(pause).receiveResult(shadowOf(pause).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("3次", text(pause, R.id.tv_nap_number));

        click(pause, R.id.tv_save);
        backToScreen(pause);
        // The label joins minutes and count, as in "10分钟，3次".
        assertEquals("10分钟，3次", text(screen, R.id.tv_again));

        // Switched off, the label is cleared.
        pause = openOption(R.id.tv_again, PauseAgainRingActivity.class);
        // The switch state was saved, so the nap layout is visible when the screen opens again.
        assertEquals(View.VISIBLE, pause.findViewById(R.id.layout_nap).getVisibility());
        click(pause, R.id.iv_switch);
        assertEquals(View.GONE, pause.findViewById(R.id.layout_nap).getVisibility());
        click(pause, R.id.tv_save);
        backToScreen(pause);
        // With the switch off, the label is empty.
        assertEquals("", text(screen, R.id.tv_again));
    }

    @Test
    public void enhanceSwitchesAreSavedOnBack() throws Exception {
        open(null);
        assertEquals("未开启", text(screen, R.id.tv_enhance));
        int[] switches = {R.id.switch_volume, R.id.switch_time, R.id.switch_spare};
        SetEnhanceActivity enhance = openOption(R.id.tv_enhance, SetEnhanceActivity.class);
        for (int id : switches) {
            // Each switch starts on ic_disable and shows ic_enable after one click.
            assertEquals(R.drawable.ic_disable, icon(enhance.findViewById(id)));
            click(enhance, id);
            assertEquals(R.drawable.ic_enable, icon(enhance.findViewById(id)));
        }
        // The settings are saved on the back press and posted as a sticky UpdateEnhanceEvent; with
        // all three switches on, it carries enhance time 60 and both speak and spare set.
        enhance.onBackPressed();
        UpdateEnhanceEvent saved = EventBus.getDefault().getStickyEvent(UpdateEnhanceEvent.class);
        assertEquals(60, saved.getEnhanceTime());
        assertTrue(saved.isSpeak() && saved.isSpare());
        backToScreen(enhance);
        assertEquals("已开启", text(screen, R.id.tv_enhance));
    }

    @Test
    public void enhancePreviewsRingStoredCopiesAndPlayTheSpareTone() throws Exception {
        playersPlay();
        open(null);
        SetEnhanceActivity enhance = openOption(R.id.tv_enhance, SetEnhanceActivity.class);
        int[] previews = {R.id.iv_volume, R.id.iv_speak};
        for (int id : previews) {
            click(enhance, id);
            // Each preview posts a sticky AlarmComingEvent holding a copy with the preview flag
            // set, and the copy stored in Database under the same id has the flag too.
            Alarm copy = EventBus.getDefault().getStickyEvent(AlarmComingEvent.class).getAlarm();
            assertTrue(copy.isPreview());
            assertTrue(Database.getAlarm(copy.getId()).isPreview());
            // The volume preview ramps over 60 s, the speak preview speaks the time.
            assertTrue(id == R.id.iv_volume ? copy.enhanceTime() == 60 : copy.isTimeSpeak());
            // Both previews hand playback to AlarmService, which is checked through the next
            // started service.
            assertEquals(AlarmService.class.getName(),
                    shadowOf(enhance).getNextStartedService().getComponent().getClassName());
        }
        // Neither preview created a player here; only the spare tone plays in this screen, on
        // exactly one new player.
        assertTrue(players.isEmpty());
        click(enhance, R.id.iv_spare);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void remindRefusesBlankAndHandsBackText() throws Exception {
        open(null);
        SetRemindActivity remind = openOption(R.id.tv_remind, SetRemindActivity.class);
        click(remind, R.id.tv_save);
        // An empty input is refused with a toast, and an input of spaces only is refused as well,
        // so the screen does not finish.
        assertEquals("请输入提醒", ShadowToast.getTextOfLatestToast());
        EditText input = remind.findViewById(R.id.et_remind);
        input.setText("   ");
        click(remind, R.id.tv_save);
        assertFalse(remind.isFinishing());

        input.setText("带上钥匙");
        // The counter shows the input's length against 50: 4 characters give "4/50".
        assertEquals("4/50", text(remind, R.id.tv_count));
        click(remind, R.id.tv_save);
        backToScreen(remind);
        // The alarm screen shows "已添加" rather than the reminder text itself.
        assertEquals("已添加", text(screen, R.id.tv_remind));
    }

    @Test
    public void ringtoneListComesFromTheServerAndTheChoiceIsShown() throws Exception {
        playersPlay();
        signIn();
        // Each tone's description serves as the alarm's tone path, and its itemName is the label
        // shown for it.
        List<MusicResponse> tones = postServerTones();
        Alarm alarm = new Alarm();
        alarm.setAlarmTonePath(tones.get(1).description);
        open(alarm);
        // An alarm whose path equals tone 1's description shows tone 1's name.
        assertEquals(tones.get(1).itemName, text(screen, R.id.tv_ringtone));
        // Without the sticky list the ringtone screen asks the server itself.
        EventBus.getDefault().removeStickyEvent(RingtoneEvent.class);

        click(screen, R.id.tv_ringtone);
        // The ringtone screen is opened for a result, so the choice comes back as a result Intent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SetRingtoneActivity.class.getName(), request.intent.getComponent().getClassName());
        SetRingtoneActivity ringtone = start(SetRingtoneActivity.class, request.intent);
        // The rows come from a server reply, so the test waits until one row per tone has been
        // laid out.
        waitFor(() -> list(ringtone).getChildCount() == tones.size());
        // The alarm's current tone, the second row, is the one checked.
        assertEquals(tones.get(0).itemName + " +" + tones.get(1).itemName + " " + tones.get(2).itemName, rows(ringtone));

        // Clearing players means index 0 below is the player created by tapping the row.
        players.clear();
        clickRow(list(ringtone), tones.get(2).itemName);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        click(ringtone, R.id.tv_save);
        Intent result = shadowOf(ringtone).getResultIntent();
        // The result carries the chosen tone's description under "path".
        assertEquals(tones.get(2).description, result.getStringExtra("path"));

        backToScreen(ringtone);
        // The result is delivered after the alarm screen has resumed, and the label follows the
        // new tone.
        shadowOf(screen).receiveResult(request.intent, shadowOf(ringtone).getResultCode(), result);
        assertEquals(tones.get(2).itemName, text(screen, R.id.tv_ringtone));
    }
}
