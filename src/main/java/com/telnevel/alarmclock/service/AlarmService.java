/*
 * Runs alarms in the background, driven entirely by EventBus events rather than start intents.
 * AlarmSetEvent keeps a quiet foreground notification naming the next alarm time. AlarmComingEvent
 * picks an alert screen by the alarm's status, reschedules or deactivates the alarm, and then
 * starts vibration and a looping tone, optionally after speaking the time. The handlers share
 * alarm, mediaPlayer, vibrator, isRinging and two CountDownTimers. onAlarmSilent toggles the
 * sound, onAlarmDoTask puts back the alarm's own tone, and onAlarmComplete tears playback down and
 * schedules a follow-up or the next alarm, chosen by status.
 */
package com.telnevel.alarmclock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.AlarmAlertConfirmActivity;
import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.event.AlarmClearEvent;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.AlarmCompleteEvent;
import com.telnevel.alarmclock.event.AlarmEvent;
import com.telnevel.alarmclock.event.AlarmSetEvent;
import com.telnevel.alarmclock.event.AlarmSilentEvent;
import com.telnevel.alarmclock.event.DoTaskEvent;
import com.telnevel.alarmclock.event.MainResumeEvent;
import com.telnevel.alarmclock.event.StringEvent;
import com.telnevel.alarmclock.utils.AlarmHelper;
import com.telnevel.alarmclock.utils.TimeTTSUtils;
import com.telnevel.alarmclock.utils.Utils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 闹钟服务
 */
public class AlarmService extends Service {
    private boolean isAlert;

    private int alarmAlertCount;

    /**
     * Only ever assigned false, when loading or starting the alarm's own tone throws.
     */
    private boolean alarmActive;

    /**
     * True from startAlarm until onAlarmComplete, and flipped by onAlarmSilent, so it is false
     * while muted. startAlarm, the spare timer and onResume all branch on it.
     */
    private boolean isRinging;
    /**
     * Set by onAlarmComing and replaced by updateAlarm. onAlarmComplete, onAlarmSilent and
     * onAlarmDoTask dereference it without a null check, so one of those two must have run first.
     */
    private Alarm alarm;
    /**
     * Created lazily and reused across rings. It is set back to null after release on completion
     * or a failed load, so every user checks for null.
     */
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    private TimeTTSUtils mTimeTTSUtils;
    /**
     * Both timers are created on mainHandler and cancelled but never nulled, so a non-null value
     * does not mean the timer is still running.
     */
    private CountDownTimer mVolumeTimer;
    private CountDownTimer mSpareTimer;

    /**
     * Built without a Looper argument, so it binds to the thread constructing the service. Timer
     * creation is posted here so that CountDownTimer callbacks run on that looper, whatever thread
     * startAlarm runs on.
     */
    private final Handler mainHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "AlarmService - onCreate");
        // Registration is the service's only input. Sticky subscribers also receive events posted
        // before the service existed.
        EventBus.getDefault().register(this);
        // The channels must exist before onAlarmSet or onAlarmComing post their notifications
        // through startForeground.
        createNotificationChannel();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // ignored because work arrives through events.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events reaching the service; clear then stops speech and
        // both timers.
        EventBus.getDefault().unregister(this);
        clear();
    }

    /**
     * Stops speech and both timers but leaves the media player and vibrator untouched;
     * onAlarmComplete handles those itself.
     */
    private void clear() {
        if (mTimeTTSUtils != null) {
            mTimeTTSUtils.onDestroy();
        }
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
        }
        if (mSpareTimer != null) {
            mSpareTimer.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void createNotificationChannel() {
        // Recreating an existing channel keeps its current importance, so changing an importance
        // here does not reach installs that already have the channel.
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            // The state channel carries the low-key "next alarm" notification from onAlarmSet. The
            // high-importance alert channel carries the ringing notification from onAlarmComing,
            // and PreviewService posts to it as well.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "dofu_state",
                    "闹钟状态的通知",
                    NotificationManager.IMPORTANCE_MIN
            );
            manager.createNotificationChannel(serviceChannel);

            serviceChannel = new NotificationChannel(
                    "dofu_alert",
                    "闹钟响起的通知",
                    NotificationManager.IMPORTANCE_HIGH
            );
            manager.createNotificationChannel(serviceChannel);
            Log.d("TAG", "createNotificationChannel");
        }
    }

    /**
     * Pauses the tone when a call starts ringing. IllegalStateException is swallowed because pause
     * throws when the player is in a state that cannot pause.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(getClass().getSimpleName(), "AlarmService -- Incoming call: "
                            + incomingNumber);
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                    } catch (IllegalStateException ex) {
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(getClass().getSimpleName(), "AlarmService -- Call State Idle");
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    private void SetTelephonyStateChangedListener() {
    }

    private void startAlarm() {
        // Stops a second start while already sounding, which would reload the tone and restart
        // vibration. Because the flag is false while muted, a muted alarm can be started again.
        if (isRinging) return;

        // 开启震动
        if (alarm.IsVibrate()) {
            if (vibrator == null) {
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The pattern is off 1000 ms, on 200, off 200, on 200; repeat index 0 loops the whole
            // pattern until cancel().
            vibrator.vibrate(new long[]{1000, 200, 200, 200}, 0);
        }

        // 开启铃声
        if (!TextUtils.isEmpty(alarm.getAlarmTonePath())) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            try {
                // The volume ramps only for 60 s or more. For example, 90 gives a 90-second ramp
                // in 1% steps, while 30 plays at full volume at once.
                int enhancedTime = alarm.enhanceTime();
                if (enhancedTime >= 60) {
                    startVolumeIncrease(enhancedTime);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }

                // The spare timer starts before the tone is prepared, so its 60 seconds count from
                // here whether or not the tone loads.
                if (alarm.isAlarmSpare()) {
                    startAlarmSpare();
                }

                // reset returns a new or reused player to the idle state, which setDataSource
                // requires.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.parse(alarm.getAlarmTonePath()));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                alarmActive = false;
            }
        }
        isRinging = true;
    }

    public void saveAlarm(Alarm alarm) {
        Database.init(getApplicationContext());
        Database.update(alarm);
    }

    @Subscribe(sticky = true)
    public void onAlarmSet(AlarmSetEvent event) {
        // Removing the sticky copy stops it being redelivered when the service registers again.
        EventBus.getDefault().removeStickyEvent(event);
        // 将时间发送出去
        EventBus.getDefault().postSticky(new StringEvent(event.getTime()));

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 is shared with the alert PendingIntent. The two stay distinct because
        // their intents name different activities, and FLAG_UPDATE_CURRENT refreshes each in
        // place.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "dofu_state")
                .setContentTitle("豆腐闹钟")
                .setContentText("闹钟将在" + event.getTime() + "响起")
                .setSmallIcon(R.drawable.ic_notification_alarm)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_ALARM)
                .setFullScreenIntent(pendingIntent, true)
                .build();

        // Notification id 1 is shared with the ringing notification, so each startForeground call
        // replaces whichever of the two is showing.
        startForeground(1, notification);
    }

    @Subscribe(sticky = true)
    public void onAlarmComing(AlarmComingEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Intent intent;
        alarm = event.getAlarm();
        Log.e("---onAlarmComing", "---alarm.getAlarmStatus():" + alarm.getAlarmStatus());
        // Status decides both the screen and the bookkeeping. Status 1 cancels the pending
        // temporary alarm, status 3 opens the confirm screen, and any other status schedules the
        // next repeat or deactivates the alarm.
        switch (alarm.getAlarmStatus()) {
            case 1:
                intent = new Intent(this, AlarmAlertActivity.class);
                AlarmHelper.getInstance().cancelTempAlarm(this, alarm);
                break;
            case 3:
                intent = new Intent(this, AlarmAlertConfirmActivity.class);
                break;
            default:
                intent = new Intent(this, AlarmAlertActivity.class);
                // Steps forward one day at a time from the alarm's own time, keeping hour and
                // minute, until isRepeat accepts the weekday. A Monday alarm repeating on Monday
                // and Wednesday moves two days to Wednesday; one repeating only on Monday moves
                // seven days.
                if (alarm.getDays().length > 0) {
                    Calendar calendar = alarm.getAlarmTime();
                    while (true) {
                        Log.d("TAG", "playAlarm: do+while");
                        calendar.add(Calendar.DATE, 1);
                        int day = calendar.get(Calendar.DAY_OF_WEEK);
                        if (alarm.isRepeat(day)) break;
                    }
                    alarm.setAlarmTime(calendar);
                    AlarmHelper.getInstance().setNextAlarm(this, alarm);
                } else {
                    alarm.setAlarmActive(false);
                }
                // Only this branch persists; statuses 1 and 3 leave the stored alarm unchanged
                // here.
                saveAlarm(alarm);
                break;
        }
        intent.putExtra("alarm", alarm);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Preview alarms skip the foreground notification but still open the alert screen and
        // ring.
        if (!alarm.isPreview()) {
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, "dofu_alert")
                    .setContentTitle("豆腐闹钟")
                    .setSmallIcon(R.drawable.ic_notification_alarm)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setFullScreenIntent(pendingIntent, true)
                    .build();
            startForeground(1, notification);
        }
        startActivity(intent);

        // With time speech on, the tone waits until speaking succeeds or fails, so the two never
        // overlap; both outcomes start it.
        if (alarm.isTimeSpeak()) {
            mTimeTTSUtils = new TimeTTSUtils(AlarmService.this);
            mTimeTTSUtils.speak(new TimeTTSUtils.Callback() {
                @Override
                public void success() {
                    startAlarm();
                }

                @Override
                public void fail() {
                    startAlarm();
                }
            });
        } else {
            startAlarm();
        }

    }

    @Subscribe(sticky = true)
    public void onAlarmComplete(AlarmCompleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Clearing isRinging first lets the next onAlarmComing start sound again.
        isRinging = false;
        clear();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
        }
        if (mSpareTimer != null) {
            mSpareTimer.cancel();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Status 1 schedules a temporary alarm after getPauseTime without saving, so the next ring
        // arrives with status 1 and cancels it. Status 2 with a positive getConfirmWakeup saves
        // status 3 and schedules a temporary alarm for that value. With zero or less, it falls
        // through to the default.
        switch (alarm.getAlarmStatus()) {
            case 1:
                AlarmHelper.getInstance().setTempAlarm(this, alarm.getId(), alarm.getPauseTime());
                break;
            case 2:
                int wakeUpTime = alarm.getConfirmWakeup();
                if (wakeUpTime > 0) {
                    alarm.setAlarmStatus(3);
                    saveAlarm(alarm);
                    AlarmHelper.getInstance().setTempAlarm(this, alarm.getId(), wakeUpTime);
                    break;
                }
            default:
                // Done for the day: status and loud count go back to 0, so the next ring starts
                // as the first one did.
                alarm.setAlarmStatus(0);
                alarm.setLoudNum(0);
                saveAlarm(alarm);
                Alarm nextAlarm = AlarmHelper.getInstance().getNext(this);
                // 如果没有下一个闹钟，取消前台服务通知；否则更新前台服务通知
                if (nextAlarm == null) {
                    stopForeground(true);
                } else {
                    // Refreshes the state notification by calling onAlarmSet directly rather than
                    // posting an event. Its removeStickyEvent then has nothing to remove.
                    onAlarmSet(new AlarmSetEvent(nextAlarm.getAlarmTimeString()));
                }
                break;
        }
    }

    /**
     * 更新并保存闹钟
     */
    @Subscribe
    public void updateAlarm(AlarmEvent event) {
        // The posted alarm replaces the service's copy, so a status set through AlarmEvent is what
        // onAlarmComplete later switches on.
        this.alarm = event.getAlarm();
        Database.init(getApplicationContext());
        Database.update(this.alarm);
    }

    /**
     * 切换静音/响铃
     */
    @Subscribe
    public void onAlarmSilent(AlarmSilentEvent event) {
        // Toggles between states: pauses while ringing and resumes otherwise. Vibration resumes
        // only if the alarm vibrates.
        if (isRinging) {
            // vibrator is non-null only once a vibrating alarm has rung, so the checks also cover
            // alarms without vibration.
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            if (vibrator != null && alarm.IsVibrate()) {
                long[] pattern = {1000, 200, 200, 200};
                vibrator.vibrate(pattern, 0);
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        // Flipping after either branch makes repeated events alternate between pause and resume.
        isRinging = !isRinging;
    }

    @Subscribe
    public void onAlarmClear(AlarmClearEvent alarmClear) {
        // Only the notification goes; the service stays registered and any sound keeps playing.
        stopForeground(true);
    }

    @Subscribe
    public void onAlarmDoTask(DoTaskEvent alarmDoTask) {
        // Cancels speech and the volume ramp. It then returns early when no spare timer has ever
        // been created, so the tone is reloaded only after startAlarmSpare has run at least once.
        if (mTimeTTSUtils != null) {
            mTimeTTSUtils.onDestroy();
        }
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
        }
        if (mSpareTimer != null) {
            mSpareTimer.cancel();
        } else {
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Reloads the alarm's own tone, replacing the bundled spare tone if it had taken over or
        // had already been released.
        if (!TextUtils.isEmpty(alarm.getAlarmTonePath())) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.parse(alarm.getAlarmTonePath()));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                alarmActive = false;
            }
        }
    }

    // 开始逐渐增加音量
    private void startVolumeIncrease(int totalDurationSeconds) {
        // 设置倒计时的总时长和间隔时间
        long totalDuration = totalDurationSeconds * 1000L; // 总时长(ms)
        long intervalDuration = 1000; // 每1秒执行一次回调

        // Any earlier ramp is cancelled first so that two timers never fight over the volume.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVolumeTimer != null) {
                    mVolumeTimer.cancel();
                }
                mVolumeTimer = new CountDownTimer(totalDuration, intervalDuration) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("---startVolumeIncrease", "---逐渐增加音量:" + millisUntilFinished);
                        // Volume is the elapsed share in whole percent. With 120 s in total and
                        // 90000 ms left, elapsed is 30000 ms, progress is 25 and volume is 0.25.
                        int progress = (int) ((totalDuration - millisUntilFinished) * 100L / totalDuration);
                        float volume = progress / 100f;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(volume, volume);
                        }
                    }

                    // Nothing runs at the end, so the volume stays at the last tick's value.
                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        });
    }

    // 开始60秒后备闹钟
    private void startAlarmSpare() {
        // 设置倒计时的总时长和间隔时间
        long totalDuration = 60_000; // 总时长60秒
        long intervalDuration = 1000; // 每1秒执行一次回调

        // After 60 s, if the alarm is still sounding and a player exists, the alarm's tone is
        // swapped for the bundled R.raw.notification. A muted alarm, with isRinging false, is left
        // alone.
        mainHandler.post(() -> {
            if (mSpareTimer != null) {
                mSpareTimer.cancel();
            }
            mSpareTimer = new CountDownTimer(totalDuration, intervalDuration) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.e("---startAlarmSpare", "---备用闹钟倒计时:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (isRinging && mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        // MediaPlayer.create returns an already prepared player, so start follows
                        // without prepare. The music stream is raised to its maximum, with the
                        // volume UI shown.
                        mediaPlayer = MediaPlayer.create(AlarmService.this, R.raw.notification);
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager != null) {
                            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
                            mediaPlayer.setVolume(1f, 1f);
                        }
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        mainHandler.post(() -> {
                            // Replaces the finished spare timer with a two-minute one that stops
                            // and releases the bundled tone if it is still playing. onAlarmDoTask
                            // can cancel it through mSpareTimer.
                            mSpareTimer = new CountDownTimer(2 * 60_000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                }
                            }.start();
                        });
                    }
                }
            }.start();
        });
    }

    @Subscribe
    public void onResume(MainResumeEvent resume) {
        // There is nothing to reopen before the first alarm has arrived.
        if (alarm == null) return;

        // While sounding, the screen matching the status reopens, as in onAlarmComing; status 3
        // gets the confirm screen.
        if (isRinging) {
            // 闹钟还未关闭，重新进入闹钟页面
            Intent intent;
            if (alarm.getAlarmStatus() == 3) {
                intent = new Intent(this, AlarmAlertConfirmActivity.class);
            } else {
                intent = new Intent(this, AlarmAlertActivity.class);
            }
            intent.putExtra("alarm", alarm);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // 闹钟处于贪睡状态
            Long sleep = Utils.SPUtils.get(this, "sleep", 0L);
            long delay = sleep - System.currentTimeMillis();
            if (delay > 0) {
                Intent intent = new Intent(this, AlarmAlertActivity.class);
                intent.putExtra("alarm", alarm);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }
}
