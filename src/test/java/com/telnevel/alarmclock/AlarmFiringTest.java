/*
 * Drives an alarm from its AlarmManager delivery, through the broadcast receiver, into
 * AlarmService under Robolectric. It checks what the service does: its foreground notification,
 * the alert screen it opens, the looping tone, vibration and optional spoken time, and whether the
 * stored alarm is moved on or switched off afterwards. Each test stores an alarm with stored,
 * delivers it by firing the shadow AlarmManager entry or by broadcasting to the receiver directly,
 * and idles the main looper so the receiver runs. It then builds AlarmService by hand, because
 * Robolectric only records the start request.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.DoTaskEvent;
import com.telnevel.alarmclock.receiver.AlarmServiceBroadcastReceiver;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.AlarmHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Firing: the scheduled broadcast rings the alarm in AlarmService.
 */
public class AlarmFiringTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Filled by the create listener set in setUpDevice, in creation order, so index 0 is the first
     * player a test made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ShadowAlarmManager alarmManager;

    @Before
    public void setUpDevice() {
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer has media info for
        // whatever tone URI the service sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Must run before stored, which calls Database.create.
        Database.init(app);
    }

    @Test
    public void deliveredAtItsMinuteRingsAndMovesToTheNextRepeatDay() {
        Alarm alarm = stored(0, false);
        // Making today the alarm's only repeat day means that once it rings, the next ring has to
        // be a full week later.
        int today = alarm.getAlarmTime().get(Calendar.DAY_OF_WEEK);
        alarm.setDays(new int[]{today});
        Database.update(alarm);
        AlarmHelper.getInstance().setAlarm(app, alarm);

        // Firing the entry sends its PendingIntent broadcast, and idling the main looper lets the
        // receiver handle it.
        alarmManager.fireAlarm(alarmManager.getScheduledAlarms().get(0));  // delivered at its minute
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver is expected to post a sticky AlarmComingEvent for this alarm and to start
        // AlarmService.
        assertEquals(alarm.getId(), EventBus.getDefault().getStickyEvent(AlarmComingEvent.class).getAlarm().getId());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The service is created only now, so it must pick up the sticky event posted earlier.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("dofu_alert", notification.getChannelId());
        // High enough for the alert screen's full-screen intent.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                app.getSystemService(NotificationManager.class).getNotificationChannel("dofu_alert").getImportance());
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(alarm.getId(), ((Alarm) alert.getSerializableExtra("alarm")).getId());
        // Expects exactly one looping player on the alarm's own tone; vibration follows, since
        // this alarm keeps its vibrate setting as created.
        assertPlaying(alarm);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        // Moved a week on (its only day) and scheduled there.
        Alarm moved = Database.getAlarm(alarm.getId());
        assertTrue(moved.IsAlarmActive());
        long week = moved.getAlarmTime().getTimeInMillis() - alarm.getAlarmTime().getTimeInMillis();
        // 7 × 86,400,000 = 604,800,000 ms; the one-hour tolerance covers a week that crosses a
        // daylight-saving change, where the same wall-clock time is an hour nearer or farther.
        assertEquals(7 * 86_400_000L, week, 3_600_000L);
        // Only one entry may remain, the rescheduled one; its PendingIntent still carries the
        // alarm's id and fires more than six days ahead.
        List<ScheduledAlarm> scheduled = alarmManager.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(alarm.getId(), shadowOf(scheduled.get(0).operation).getSavedIntent().getIntExtra("alarmId", -1));
        assertTrue(scheduled.get(0).getTriggerAtMs() - System.currentTimeMillis() > 6 * 86_400_000L);
    }

    @Test
    public void speaksTheTimeBeforeTheToneWhenAsked() {
        Alarm alarm = stored(0, true);
        // Vibration is off, so the last assertion can tell that speaking did not turn it on.
        alarm.setVibrate(false);
        Database.update(alarm);
        // Makes the shadow engine report the speech language as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        deliver(alarm);
        Robolectric.buildService(AlarmService.class).create();
        // No player exists until the engine has started and spoken.
        assertTrue(players.isEmpty());  // silent while the engine starts and speaks

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never reports init by itself, so the test calls the listener with
        // SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // The spoken text must be a fixed prefix and the hour, then either the on-the-hour marker
        // or the minutes; on failure the message is the spoken text itself.
        assertTrue(shadowOf(tts).getLastSpokenText(), shadowOf(tts).getLastSpokenText().matches("现在时间 \\d+点(整|\\d+分)"));
        assertPlaying(alarm);
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void oneShotAlarmIsSwitchedOffOnceItRings() {
        // Without repeat days, ringing switches the alarm off and leaves no AlarmManager entry.
        Alarm alarm = stored(0, false);
        AlarmHelper.getInstance().setAlarm(app, alarm);
        alarmManager.fireAlarm(alarmManager.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(AlarmService.class).create();

        assertPlaying(alarm);
        assertFalse(Database.getAlarm(alarm.getId()).IsAlarmActive());
        assertTrue(alarmManager.getScheduledAlarms().isEmpty());
    }

    @Test
    public void onlyASnoozedAlarmRingsAtAnotherMinute() {
        // Five minutes in the past: delivered directly, the receiver must ignore it, with no event
        // and no service start.
        Alarm alarm = stored(-5, false);
        deliver(alarm);
        assertNull(EventBus.getDefault().getStickyEvent(AlarmComingEvent.class));
        assertNull(shadowOf(app).getNextStartedService());

        alarm.setAlarmStatus(1);  // snoozed: its temporary ring comes minutes later
        Database.update(alarm);
        deliver(alarm);
        // No event was posted on the first delivery, so the event found here comes from the
        // snoozed second delivery.
        assertNotNull(EventBus.getDefault().getStickyEvent(AlarmComingEvent.class));
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tasksStartedAfterTheSpareToneEndedRingTheAlarmsOwnTone() {
        // The tone runs one hour with no preparation delay, so it is still playing throughout the
        // four-minute idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Alarm alarm = stored(0, false);
        alarm.setAlarmSpare(true);
        Database.update(alarm);
        deliver(alarm);
        Robolectric.buildService(AlarmService.class).create();
        // The spare tone takes over after a minute and is released two minutes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // Index 0 is the alarm's tone and index 1 the spare tone, which by now has been released.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());

        // Posting comes before clearing: a player made while handling the event sits at index 2
        // and moves to index 0 once the first two are removed.
        EventBus.getDefault().post(new DoTaskEvent(alarm));
        players.subList(0, 2).clear();
        assertPlaying(alarm);
    }

    /** A stored one-shot alarm at this minute plus the given minutes. */
    private static Alarm stored(int minutes, boolean timeSpeak) {
        // The receiver compares against the real clock: keep clear of the minute's end.
        waitFor(() -> Calendar.getInstance().get(Calendar.SECOND) < 55);
        Alarm alarm = new Alarm();
        // A minutes value of 0 keeps the alarm on the current minute; a negative value puts it in
        // the past.
        alarm.getAlarmTime().add(Calendar.MINUTE, minutes);
        alarm.setTimeSpeak(timeSpeak);
        // create assigns the id that deliver and the later lookups use.
        Database.create(alarm);
        return alarm;
    }

    private void deliver(Alarm alarm) {
        // Sends the receiver the same alarmId extra that the AlarmManager entry carries, without
        // scheduling anything or moving the clock.
        app.sendBroadcast(new Intent(app, AlarmServiceBroadcastReceiver.class).putExtra("alarmId", alarm.getId()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(Alarm alarm) {
        // Exactly one player, started, looping, and reading the alarm's tone path as a URI.
        assertEquals(1, players.size());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(players.get(0).isLooping());
        assertEquals(DataSource.toDataSource(app, Uri.parse(alarm.getAlarmTonePath())), player.getDataSource());
    }
}
