/*
 * Plays an alarm at once when an AlarmPreviewEvent arrives. It picks the alert screen by status
 * and schedules the next repeat on the in-memory alarm. It then posts an alert notification, opens
 * the screen, starts vibration and the tone, and begins listening for calls so that a ringing call
 * pauses playback. onAlarmSilent toggles the sound through the shared isRinging, mediaPlayer and
 * vibrator, and onDestroy releases the player, cancels vibration and stops listening.
 */
package com.telnevel.alarmclock.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.telnevel.alarmclock.event.AlarmClearEvent;
import com.telnevel.alarmclock.event.AlarmEvent;
import com.telnevel.alarmclock.event.AlarmPreviewEvent;
import com.telnevel.alarmclock.event.AlarmSilentEvent;
import com.telnevel.alarmclock.utils.AlarmHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewService extends Service {
    private int alarmAlertCount;
    private boolean alarmActive;

    private boolean isRinging;
    private Alarm alarm;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Fetched in onCreate so onDestroy can call listen with LISTEN_NONE even when no preview
     * started listening.
     */
    private TelephonyManager telephonyManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "AlarmService - onCreate");
        EventBus.getDefault().register(this);
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Apart from muting, this is the only place preview sound stops; playback and vibration
        // last until the service is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The same pause-on-incoming-call listener as in AlarmService, registered here by
     * SetTelephonyStateChangedListener once a preview starts ringing.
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

    private void SetTelephonyStateChangedListener(){
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * There is no isRinging guard here. Each call releases the previous player and builds a fresh
     * one, so no reset step is needed before setDataSource.
     */
    private void startAlarm() {

        // 开启震动
        if(alarm.IsVibrate()) {
            // The vibrator service is fetched again on every call.
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{1000,200,200,200},0);
        }

        // 开启铃声
        if(!TextUtils.isEmpty(alarm.getAlarmTonePath())){
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setVolume(1,1);
                mediaPlayer.setDataSource(this, Uri.parse(alarm.getAlarmTonePath()));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception ex){
                mediaPlayer.release();
                mediaPlayer = null;
                alarmActive = false;
            }
        }
        isRinging = true;
    }

    @Subscribe(sticky = true)
    public void onAlarmComing(AlarmPreviewEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        alarm = event.getAlarm();
        Intent intent;
        // Uses the same screen choice and repeat stepping as AlarmService.onAlarmComing. Here
        // status 1 cancels no temporary alarm, and the advanced time goes to setNextAlarm without
        // being saved.
        switch (alarm.getAlarmStatus()) {
            case 1:
                intent = new Intent(this, AlarmAlertActivity.class);
                break;
            case 3:
                intent = new Intent(this, AlarmAlertConfirmActivity.class);
                break;
            default:
                intent = new Intent(this, AlarmAlertActivity.class);
                if (alarm.getDays().length > 0) {
                    Calendar calendar = alarm.getAlarmTime();
                    while(true) {
                        Log.d("TAG", "playAlarm: do+while");
                        calendar.add(Calendar.DATE, 1);
                        int day = calendar.get(Calendar.DAY_OF_WEEK);
                        if(alarm.isRepeat(day)) break;
                    }
                    alarm.setAlarmTime(calendar);
                    AlarmHelper.getInstance().setNextAlarm(this, alarm);
                } else {
                    alarm.setAlarmActive(false);
                }
                break;
        }
        intent.putExtra("alarm", alarm);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification is posted for every preview on the dofu_alert channel created by
        // AlarmService.createNotificationChannel; this service creates no channel itself.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "dofu_alert")
                .setContentTitle("豆腐闹钟")
                .setSmallIcon(R.mipmap.app_icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_ALARM)
                .setFullScreenIntent(pendingIntent, true)
                .build();
        startForeground(1, notification);
        startActivity(intent);

        // Listening starts after the player exists, so the listener's pause has something to act
        // on.
        startAlarm();
        SetTelephonyStateChangedListener();
    }

    /**
     * 更新并保存闹钟
     */
    @Subscribe
    public void updateAlarm(AlarmEvent event) {
        // If AlarmService is also registered, it receives the same AlarmEvent and writes the alarm
        // too.
        this.alarm = event.getAlarm();
        Database.init(getApplicationContext());
        Database.update(this.alarm);
    }

    /**
     * 切换静音/响铃
     */
    @Subscribe
    public void onAlarmSilent(AlarmSilentEvent event) {
        // Same toggle as AlarmService. Vibration resumes only if the alarm vibrates.
        if (isRinging) {
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            if (vibrator != null && alarm.IsVibrate()) {
                long[] pattern = {1000, 200, 200, 200}; // 停止 开启 停止 开启
                vibrator.vibrate(pattern, 0);
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        // Alternates between pause and resume; since onAlarmComing started playback, the first
        // event pauses it.
        isRinging = !isRinging;
    }

    @Subscribe
    public void onAlarmClear(AlarmClearEvent alarmClear) {
        // Only the notification is removed; sound continues until it is toggled off or the service
        // is destroyed.
        stopForeground(true);
    }

}
