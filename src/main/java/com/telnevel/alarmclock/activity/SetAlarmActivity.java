/*
 * Edits one Alarm on a settings screen, then stores, uploads and schedules it. onCreate takes the
 * alarm from the "alarm" extra or starts a new one, keeps the list from its getTaskList in
 * alarmTaskList, and only then calls initData, which reads both to fill the labels and wire every
 * control. Sub-screens get the current values through sticky EventBus events or intent extras and
 * send their results back as sticky events; all handlers but the ringtone one remove their event,
 * copy the values into alarm and refresh a label. saveAlarm checks permissions, writes the alarm
 * to Database, uploads it through TelneVelHttpManager, hands it to AlarmHelper and closes the
 * screen.
 */
package com.telnevel.alarmclock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.adapter.AlarmSetExistTaskAdapter;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.databinding.ActivityAlarmSetBinding;
import com.telnevel.alarmclock.dialog.SelectRepeatDialog;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.AlarmEvent;
import com.telnevel.alarmclock.event.IntEvent;
import com.telnevel.alarmclock.event.RingtoneEvent;
import com.telnevel.alarmclock.event.SetRemindEvent;
import com.telnevel.alarmclock.event.SetTaskEvent;
import com.telnevel.alarmclock.event.UpdateAgainRingEvent;
import com.telnevel.alarmclock.event.UpdateConfirmWakeupTimeEvent;
import com.telnevel.alarmclock.event.UpdateEnhanceEvent;
import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.AlarmHelper;
import com.telnevel.alarmclock.utils.AlertUtils;
import com.telnevel.alarmclock.utils.BaseDialog;
import com.telnevel.alarmclock.utils.RegisterEventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class SetAlarmActivity extends ViewBindingActivity<ActivityAlarmSetBinding> {
    /**
     * Replaced in onCreate by the passed-in alarm or a fresh one; every control edits this object
     * and saveAlarm persists it.
     */
    private Alarm alarm = new Alarm();
    /**
     * Player for tone previews, created lazily in previewTone and set back to null by
     * ReleaseMusicPlayer, so code that touches it must allow for null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stops a preview three seconds after it starts; cancelled and replaced on each new preview.
     */
    private CountDownTimer alarmToneTimer;
    /**
     * alarmTones and alarmTonePaths are parallel: the name at index i belongs to the tone whose
     * URI string is at i. Both start empty and are filled by loadRingtones or the RingtoneEvent
     * handler.
     */
    private String[] alarmTones = {};
    private String[] alarmTonePaths = {};
    /**
     * Maps a tone path to its display name; filled from RingtoneEvent and consulted by getToneName
     * before RingtoneManager is asked for a title.
     */
    private final Map<String, String> alarmTonesName = new HashMap<>();
    private AlarmSetExistTaskAdapter mAdapter;
    /**
     * Holds the list returned by alarm.getTaskList(); the adapter, the preview and save checks and
     * the SetTaskEvent handler all work on this list.
     */
    private List<AlarmTask> alarmTaskList;

    /**
     * Result of SetRingtoneActivity. A result without data, as when that screen closes without
     * setting one, keeps the current tone. A result whose "path" extra is missing stores null,
     * which getToneName then replaces with the default tone path.
     */
    private final ActivityResultLauncher<Intent> ringtoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() == null) {
            return;
        }

        String path=result.getData().getStringExtra("path");

        alarm.setAlarmTonePath(path);

        updateToneName();


    });

    @Override
    protected ActivityAlarmSetBinding getBinding(LayoutInflater inflater) {
        return ActivityAlarmSetBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow goes through onBackPressed, so it also asks whether to save.
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());

        //获取Bundle对象
        Bundle bundle = getIntent().getExtras();
        // Without the "alarm" extra the screen edits a new alarm; initData and saveAlarm later
        // tell new from stored by getId and getAlarmId.
        if (bundle != null && bundle.containsKey("alarm")) {
            //获取传入的值
            alarm = (Alarm) bundle.getSerializable("alarm");
        } else {
            alarm = new Alarm();
        }

        // Preview rings a copy, not the edited alarm: the copy is reset to status 0, loud count 0,
        // active and marked as a preview, written to the database as its own row, posted sticky as
        // AlarmComingEvent, and AlarmService is started. The edited alarm and its row stay as they
        // were.
        mBinding.tvRightTitle.setOnClickListener(v -> {
            if (alarmTaskList.isEmpty()) {
                AlertUtils.showMessage("请选择任务后再预览");
                return;
            }
            Alarm copy = alarm.copy();
            copy.setAlarmStatus(0);
            copy.setLoudNum(0);
            copy.setAlarmActive(true);
            copy.setPreview(true);
            Database.create(copy);
            EventBus.getDefault().postSticky(new AlarmComingEvent(copy));
            Intent serviceIntent = new Intent(mContext, AlarmService.class);
            startService(serviceIntent);
        });

        // Must run before initData, which hands this list to the adapter; the preview button
        // starts enabled only when the alarm already has tasks.
        alarmTaskList = alarm.getTaskList();
        previewBtnEnable(alarmTaskList != null && !alarmTaskList.isEmpty());

        initData();


        // The dialog opens on the option matching the current days. Arrays.equals compares order
        // as well as values, so {6, 5, 4, 3, 2} counts as custom (3), not as workdays (1).
        mBinding.tvRepeat.setOnClickListener(v -> {
            int repeat = 3;
            if (Arrays.equals(alarm.getDays(), new int[]{})) {
                repeat = 0;
            } else if (Arrays.equals(alarm.getDays(), new int[]{2, 3, 4, 5, 6})) {
                repeat = 1;
            } else if (Arrays.equals(alarm.getDays(), new int[]{1, 2, 3, 4, 5, 6, 7})) {
                repeat = 2;
            }
            // The callback stores the week exactly as the dialog returns it; the label follows
            // selectedRepeat and is not recomputed from week.
            SelectRepeatDialog.show(getSupportFragmentManager(), repeat, alarm.getDays(), (selectedRepeat, week) -> {
                String repeatText;
                switch (selectedRepeat) {
                    case 1:
                        repeatText = "工作日";
                        break;
                    case 2:
                        repeatText = "每天";
                        break;
                    case 3:
                        repeatText = "自定义";
                        break;
                    default:
                        repeatText = "不重复";
                        break;
                }
                mBinding.tvRepeat.setText(repeatText);
                alarm.setDays(week);
            });
        });

    }

    // 加载系统闹钟铃声列表，第一项为静默模式
    private void loadRingtones() {
        // Builds both arrays one slot longer than the cursor: slot 0 is silent mode with an empty
        // path and cursor row p goes to slot p + 1, so a 4-row cursor gives arrays of length 5. A
        // row whose Ringtone is null leaves its slot null. A failure is logged and the progress
        // dialog is still hidden on the UI thread.
        RingtoneManager ringtoneMgr = new RingtoneManager(mContext);
        ringtoneMgr.setType(RingtoneManager.TYPE_ALARM);
        try (Cursor alarmsCursor = ringtoneMgr.getCursor()) {
            if (alarmsCursor != null) {
                int count = alarmsCursor.getCount();
                alarmTones = new String[count + 1];
                alarmTones[0] = "静默模式";

                alarmTonePaths = new String[count + 1];
                alarmTonePaths[0] = "";

                while (alarmsCursor.moveToNext()) {
                    int position = alarmsCursor.getPosition();
                    Ringtone ringtone = ringtoneMgr.getRingtone(position);
                    if (ringtone == null) {
                        continue;
                    }
                    String title = ringtone.getTitle(mContext);
                    String uri = ringtoneMgr.getRingtoneUri(position).toString();
                    Log.d("ITEM", title);
                    Log.d("ITEM", uri);
                    alarmTones[position + 1] = title;
                    alarmTonePaths[position + 1] = uri;

                    Log.d("加载铃声", "加载铃声title：" + title + " uri：" + uri);
                }
                Log.d("AlarmSettingItemListAdapter", "Finished Loading " + alarmTones.length + " Ringtones.");
            }
        } catch (Exception e) {
            Log.e("RingtoneError", "Failed to load ringtones", e);
        }
        runOnUiThread(this::hideProgressDialog);
    }

    /**
     * Names longer than 14 characters are cut to the first 10 plus "...", so a 20-character name
     * shows as 13 characters. Names of 11 to 14 characters stay whole. A tone with no known name
     * leaves the label empty.
     */
    private void updateToneName() {
        // getToneName may write a default path into alarm when it has none, so refreshing the
        // label also fills the tone that saveAlarm will store.
        String toneName = getToneName(alarm);
        if (toneName == null) {
            toneName = "";
        }
        if (toneName.length() > 14) {
            String shortText = toneName.substring(0, 10) + "...";
            mBinding.tvRingtone.setText(shortText);
        } else {
            mBinding.tvRingtone.setText(toneName);
        }
    }

    /**
     * Resolves the label in three steps: an empty path is replaced on the alarm by an
     * android.resource path under this package and named 默认铃声; any path starting with "android" is
     * also named 默认铃声; any other path is looked up in alarmTonesName and, if missing there, titled
     * by RingtoneManager. It returns null when neither source knows the path.
     */
    private String getToneName(Alarm alarm) {
        String tonePath = alarm.getAlarmTonePath();
        if (TextUtils.isEmpty(tonePath)) {
            String defaultPath = "android.resource://" + getPackageName() + "/2131623936";
            alarm.setAlarmTonePath(defaultPath);
            return "默认铃声";
        }
        if (tonePath.startsWith("android")) {
            return "默认铃声";
        }
        Uri alarmToneUri = Uri.parse(alarm.getAlarmTonePath());
        Ringtone alarmTone = RingtoneManager.getRingtone(mContext, alarmToneUri);
        String tone_name = alarmTonesName.get(alarm.getAlarmTonePath());
        if (TextUtils.isEmpty(tone_name) && alarmTone != null && !alarm.getAlarmTonePath().equalsIgnoreCase("")) {
            tone_name = alarmTone.getTitle(mContext);
        }
        return tone_name;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "DefaultLocale", "NotifyDataSetChanged"})
    private void initData() {

        Calendar alarmTime = alarm.getAlarmTime();

        // A new alarm (no database row, no server id) shows its time one minute ahead, the same
        // minute saveAlarm will store if no time is picked. A stored alarm shows its stored time.
        if (alarm.getId() < 1 && TextUtils.isEmpty(alarm.getAlarmId())) {
            mBinding.tvPickerview.setText(getTimePlusOneMinute(alarmTime.getTime()));
        } else {
            mBinding.tvPickerview.setText(getTime(alarmTime.getTime()));
        }

        // The vibrate icon mirrors the flag; the ivShake listener below keeps the two in step.
        if (alarm.IsVibrate()) {
            mBinding.ivShake.setImageResource(R.drawable.ic_enable);
        } else {
            mBinding.ivShake.setImageResource(R.drawable.ic_disable);
        }
        // Same days-to-option mapping as the repeat dialog in onCreate: {} gives 不重复, {2,3,4,5,6}
        // gives 工作日, {1..7} gives 每天, anything else 自定义.
        int repeat = 3;
        if (Arrays.equals(alarm.getDays(), new int[]{})) {
            repeat = 0;
        } else if (Arrays.equals(alarm.getDays(), new int[]{2, 3, 4, 5, 6})) {
            repeat = 1;
        } else if (Arrays.equals(alarm.getDays(), new int[]{1, 2, 3, 4, 5, 6, 7})) {
            repeat = 2;
        }
        String repeatStr;
        switch (repeat) {
            case 1:
                repeatStr = "工作日";
                break;
            case 2:
                repeatStr = "每天";
                break;
            case 3:
                repeatStr = "自定义";
                break;
            default:
                repeatStr = "不重复";
                break;
        }
        mBinding.tvRepeat.setText(repeatStr);

        mBinding.tvPickerview.setOnClickListener(view -> {

            // Only hour and minute columns are shown. Seconds and milliseconds are zeroed so the
            // alarm fires on the minute. The update flag stops saveAlarm from adding the extra
            // minute.
            TimePickerView pvTime = new TimePickerBuilder(SetAlarmActivity.this, (date, v) -> {
                // The label takes the hour and minute straight from the picked date, so 6:45 pm
                // shows as "18 : 45". The picker starts at the current time, not at the alarm's
                // stored time.
                mBinding.tvPickerview.setText(getTime(date));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                alarm.setAlarmTime(calendar);
                alarm.setIsUpdateDate(true);
            })
                    .setTimeSelectChangeListener(date -> {
                    })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setItemVisibleCount(6)
                    .setLineSpacingMultiplier(3f)
                    .isAlphaGradient(true)
                    .setDate(Calendar.getInstance())
                    .build();

            pvTime.show();
        });

        // The seek bar sets the system alarm stream volume itself, not a value on the alarm: its
        // range is 1 to the stream maximum and it starts at the current volume.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        SeekBar seekBar = findViewById(R.id.alarmVolumeSeekBar);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        seekBar.setMin(1);
        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        // The listener is attached after setProgress, so the initial value does not change the
        // volume or open settings.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without notification policy access every progress change opens that settings
                // page instead of changing the volume, while the bar keeps the position the user
                // dragged to.
                if (!manager.isNotificationPolicyAccessGranted()) {
                    // 通知管理策略权限未开启，可以跳转到设置页面让用户开启权限
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent);
                } else {
                    // 通知管理策略权限已开启，可以设置系统音量
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                }
            }
        });

        // Flips the vibrate flag and its icon together.
        mBinding.ivShake.setOnClickListener(view -> {
            if (alarm.IsVibrate()) {
                alarm.setVibrate(false);
                mBinding.ivShake.setImageResource(R.drawable.ic_disable);
            } else {
                alarm.setVibrate(true);
                mBinding.ivShake.setImageResource(R.drawable.ic_enable);
            }
        });

        mBinding.tvRingtone.setOnClickListener(view -> selectRingtone());
        // Tasks show three per row. The adapter's add item opens TaskListActivity with the alarm,
        // and its choice returns as SetTaskEvent; after a delete only the preview button state is
        // refreshed here.
        mBinding.recyclerViewTask.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AlarmSetExistTaskAdapter(this);
        mAdapter.setData(alarmTaskList);
        mAdapter.setOnClickItem(new AlarmSetExistTaskAdapter.OnClickItem() {
            @Override
            public void onAddTask() {
                Intent intent = new Intent(SetAlarmActivity.this, TaskListActivity.class);
                intent.putExtra("alarm", alarm);
                startActivity(intent);
            }

            @Override
            public void onDelTask() {
                previewBtnEnable(alarmTaskList != null && !alarmTaskList.isEmpty());
            }
        });
        mBinding.recyclerViewTask.setAdapter(mAdapter);

        // These are the same event types this class subscribes to, so once delivered its handlers
        // copy the enhance, snooze and wake-up confirmation values back into alarm and set their
        // three labels.
        EventBus.getDefault().postSticky(new UpdateEnhanceEvent(alarm.enhanceTime(), alarm.isTimeSpeak(), alarm.isAlarmSpare()));
        // The enhance and snooze screens get the whole alarm as a sticky AlarmEvent; the wake-up
        // confirmation screen gets only the minute count as an IntEvent.
        mBinding.tvEnhance.setOnClickListener(view -> {
            EventBus.getDefault().postSticky(new AlarmEvent(alarm));
            startActivity(new Intent(this, SetEnhanceActivity.class));
        });

        EventBus.getDefault().postSticky(new UpdateAgainRingEvent(alarm.isPauseAgainRing(), alarm.getNapNum(), alarm.getPauseTime()));
        mBinding.tvAgain.setOnClickListener(view -> {
            EventBus.getDefault().postSticky(new AlarmEvent(alarm));
            startActivity(new Intent(this, PauseAgainRingActivity.class));
        });
        EventBus.getDefault().postSticky(new UpdateConfirmWakeupTimeEvent(alarm.getConfirmWakeup()));
        mBinding.tvAffirm.setOnClickListener(view -> {
            EventBus.getDefault().postSticky(new IntEvent(alarm.getConfirmWakeup()));
            startActivity(new Intent(this, ConfirmWakeupActivity.class));
        });

        // A stored remind text is shown as it is, whereas a newly set one shows 已添加 (see the
        // SetRemindEvent handler).
        String remind = alarm.getRemind();
        if (remind != null) {
            mBinding.tvRemind.setText(remind);
        }

        mBinding.tvRemind.setOnClickListener(view -> {
            Intent intent = new Intent(this, SetRemindActivity.class);
            intent.putExtra("remind", alarm.getRemind());
            startActivity(intent);
        });
        // An empty task list blocks saving; saveAlarm repeats the check because onBackPressed
        // calls it directly.
        mBinding.tvSave.setOnClickListener(view -> {
            if (alarmTaskList.isEmpty()) {
                AlertUtils.showMessage("请选择任务后再保存");
                return;
            }
            saveAlarm();
        });
    }

    //选择铃声
    private void selectRingtone() {
        // The index sent to SetRingtoneActivity is the position of the current tone's name in
        // alarmTones, or 0 when it is absent. With alarmTones {静默模式, A, B} and tone name B it
        // sends 2; a name such as 默认铃声 that is not in the list sends 0.
        CharSequence[] items = new CharSequence[alarmTones.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = alarmTones[i];
        }
        String toneName = getToneName(alarm);

        int checkedIndex = Arrays.asList(items).indexOf(toneName);
        if (checkedIndex < 0) {
            checkedIndex = 0;
        }
        Intent intent = new Intent(this, SetRingtoneActivity.class);
        intent.putExtra("index", checkedIndex);
        ringtoneLauncher.launch(intent);
    }

    // 预览铃声
    private void previewTone(DialogInterface dialog, int which) {
        // Stores the path at index which on alarm even if playback then fails. A non-empty path
        // plays on the alarm stream at a fifth of full volume, looping, for three seconds. An
        // empty path, such as slot 0 from loadRingtones, plays nothing, and updateToneName then
        // swaps it for the default tone path.
        alarm.setAlarmTonePath(alarmTonePaths[which]);
        if (!TextUtils.isEmpty(alarm.getAlarmTonePath())) {
            // A player that already exists is stopped if playing and reset, since MediaPlayer
            // accepts a new data source only after a reset.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.reset();
            }
            try {
                mediaPlayer.setVolume(0.2f, 0.2f);
                mediaPlayer.setDataSource(mContext, Uri.parse(alarm.getAlarmTonePath()));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(true);
                // prepare is synchronous, so start can follow directly.
                mediaPlayer.prepare();
                mediaPlayer.start();
                if (alarmToneTimer != null) {
                    alarmToneTimer.cancel();
                }
                // One 3000 ms interval with no tick work: onFinish stops playback, and its try
                // absorbs the failure if onPause has already released the player and set it to
                // null.
                alarmToneTimer = new CountDownTimer(3000, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                        } catch (Exception ignore) {
                        }
                    }
                };
                alarmToneTimer.start();
            } catch (Exception e) {
                Log.i("播放音乐--->>>", "" + e);
                try {
                    if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                } catch (Exception ignore) {
                }
            }
        }
        updateToneName();
    }


    @Override
    protected void onPause() {
        // Leaving the screen releases the preview player; the next preview creates a new one.
        super.onPause();
        try {
            ReleaseMusicPlayer();
        } catch (Exception ignore) {
        }
    }

    private void ReleaseMusicPlayer() {
        // Setting the field to null after release keeps previewTone from reusing a released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // 24-hour hour with spaces round the colon: 7:05 pm gives "19 : 05".
        SimpleDateFormat format = new SimpleDateFormat("HH : mm");
        return format.format(date);
    }

    private String getTimePlusOneMinute(Date date) {//可根据需要自行截取数据显示
        // Adds the minute on a separate Calendar, so the passed date is unchanged; 23:59 rolls
        // over to "00 : 00".
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, 1);
        Date newDate = cal.getTime();

        SimpleDateFormat format = new SimpleDateFormat("HH : mm");
        return format.format(newDate);
    }

    @Override
    public void onBackPressed() {
        // Back always asks first: saving goes through saveAlarm, which may stop on a missing
        // permission and leave the screen open; cancelling closes without storing anything.
        BaseDialog baseDialog = new BaseDialog(this);
        baseDialog.setMessage("是否保存闹钟?");
        baseDialog.setPositiveButton("保存", view -> {
            baseDialog.dismiss();
            saveAlarm();
        });
        baseDialog.setNegativeButton("取消", view -> {
            baseDialog.dismiss();
            finish();
        });
    }

    /**
     * Enabled shows white text on green; disabled greys text and background and ignores taps.
     */
    private void previewBtnEnable(boolean b) {
        if (b) {
            mBinding.tvRightTitle.setEnabled(true);
            mBinding.tvRightTitle.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvRightTitle.setBackground(getResources().getDrawable(R.drawable.green_radius_5));
        } else {
            mBinding.tvRightTitle.setEnabled(false);
            mBinding.tvRightTitle.setTextColor(Color.parseColor("#CDCDCD"));
            mBinding.tvRightTitle.setBackground(getResources().getDrawable(R.drawable.gray_radius_5));
        }
    }

    public void saveAlarm() {

        // Each missing permission stops the save after asking for it; the user taps save again
        // once it is granted.
        if (!checkAllPermission()) {
            return;
        }

        if (alarmTaskList.isEmpty()) {
            AlertUtils.showMessage("请选择任务后再保存");
            return;
        }
        // Every save resets status to 0, loud count to 0 and marks the alarm active, whatever the
        // stored row had.
        alarm.setAlarmStatus(0);
        alarm.setLoudNum(0);
        alarm.setAlarmActive(true);
        // Database is initialised with the application context before the create or update below.
        Database.init(getApplicationContext());

        // A new alarm whose time was never picked is pushed one minute ahead, matching what
        // getTimePlusOneMinute displayed: 07:30 is stored as 07:31. A stored alarm keeps its time,
        // with or without a server id. Cloning keeps the Calendar held by the alarm untouched
        // until setAlarmTime replaces it.
        if (!alarm.IsUpdateDate() && alarm.getId() < 1 && TextUtils.isEmpty(alarm.getAlarmId())) {
            Calendar newAlarmTime = (Calendar) alarm.getAlarmTime().clone();
            newAlarmTime.add(Calendar.MINUTE, 1);

            alarm.setAlarmTime(newAlarmTime);
        }
        // An id below 1 means no local row yet, so the alarm is inserted; otherwise its row is
        // overwritten.
        if (alarm.getId() < 1) {
            Database.create(alarm);
        } else {
            Database.update(alarm);
        }

        // AlarmHelper scheduling and finish below run without checking the upload result; the
        // upload callbacks call finish again and, on success, store the server id.
        saveAlarmInfoTask(alarm);

        AlarmHelper.getInstance().setAlarm(this, alarm);
        ReleaseMusicPlayer();
        finish();
    }

    private void saveAlarmInfoTask(Alarm alarm) {
        //创建一个实体类通过DouFuHttpManager统一上传请求
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, "alarminfo");
        requestEntity.method = 1;
        // 参数
        requestEntity.putJsonParam("alarm_time", alarm.getAlarmTimeString());//闹钟时间
        // repeat_type depends only on how many days are set: 7 give "1", 1 to 6 give "4", none
        // gives "0". Workdays {2,3,4,5,6} are therefore sent as "4", like any custom set.
        String repeatType = "0";
        if (alarm.getDays().length == 7) {
            repeatType = "1";
        } else if (alarm.getDays().length > 0) {
            repeatType = "4";
        }
        requestEntity.putJsonParam("repeat_type", repeatType);//重复类型
        // Arrays.toString sends the days as text such as "[2, 3, 4, 5, 6]", or "[]" with no
        // repeat.
        requestEntity.putJsonParam("repeat_type_week", Arrays.toString(alarm.getDays()));//重复日期

        requestEntity.putJsonParam("music_status", "1");//音乐状态
        requestEntity.putJsonParam("wake_up_sure", alarm.getConfirmWakeup() + "");//多长时间不进行操作则再次响铃
        requestEntity.putJsonParam("stop_ring_switch", alarm.getPauseAgainRing() + "");//暂停再响
        requestEntity.putJsonParam("stop_ring_again_time", alarm.getPauseTime() + "");//多长时间再次响铃
        requestEntity.putJsonParam("stop_ring_again_num", alarm.getNapNum() + "");//尝试暂停次数

        requestEntity.putJsonParam("add_alarm_output", alarm.getNapNum() + "");//尝试暂停次数
        // add_alarm_time is sent only from 60 upwards, as a whole quotient: 150 gives "2", and 59
        // leaves the key out.
        if (alarm.enhanceTime() >= 60) {
            requestEntity.putJsonParam("add_alarm_time", (alarm.enhanceTime()) / 60 + "");
        }

        requestEntity.putJsonParam("add_alarm_read", alarm.isTimeSpeak() ? "1" : "0");
        requestEntity.putJsonParam("add_alarm_switch", alarm.isAlarmSpare() ? "1" : "0");

        // alarm_id is sent only when the alarm already has a server id, such as one stored by an
        // earlier successful upload.
        if (alarm.getAlarmId() != null) {
            requestEntity.putJsonParam("alarm_id", alarm.getAlarmId());//闹钟ID
        }


        // One entry per task. Types 1, 2, 3 and 7 take the difficulty from the type of their first
        // response and the count from the number of responses, so those lists need at least one
        // element; any other type is sent with difficulty 1 and count 0.
        JSONArray jsonArray = new JSONArray();
        for (AlarmTask task : alarm.getTaskList()) {
            JSONObject item = new JSONObject();
            int type = task.getType();
            item.put("task_type", "" + type);
            int difficulty = 1;
            int total = 0;
            switch (type) {
                case 1:
                    difficulty = task.getMathResponses().get(0).getType();
                    total = task.getMathResponses().size();
                    break;
                case 2:
                    difficulty = task.getPatternResponses().get(0).getType();
                    total = task.getPatternResponses().size();
                    break;
                case 3:
                    difficulty = task.getPoemResponses().get(0).getType();
                    total = task.getPoemResponses().size();
                    break;
                case 7:
                    difficulty = task.getPicPuzzleResponse().get(0).getType();
                    total = task.getPicPuzzleResponse().size();
                    break;
            }
            item.put("type", "" + difficulty);//难度
            item.put("total_sortCode", "" + total);//数量
            jsonArray.add(item);
        }
        requestEntity.putJsonParam("alarm_task_param_list", jsonArray);
        Log.e("---saveAlarmInfoTask", "---requestEntity:" + requestEntity.toString());
        TelneVelHttpManager.requestNet(this, requestEntity, new TelneVelHttpManager.NetCallBack<String, ErrorMessage>() {
            @Override
            public void onLoadSuccess(String s) {
                Log.e("---saveAlarmInfoTask", "---保存的闹钟:" + s);
                // The response body is taken as the server id and written to the local row, so
                // later saves of this alarm send alarm_id and initData treats it as stored.
                alarm.setAlarmId(s);
                Database.update(alarm);
                finish();
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                Log.e("---saveAlarmInfoTask", "---onLoadFailed:" + errorInfo);
                finish();
                return false;
            }
        }, true);
    }


    /**
     * Only passes the result to the superclass, so a granted notification permission does not
     * resume saving by itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPermissionDeniedDialog() {
        BaseDialog baseDialog = new BaseDialog(this);
        baseDialog.setMessage("该功能需要电话状态权限，请在设置中授予权限");
        baseDialog.setPositiveButton("前往设置", view -> {
            baseDialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
    }

    private final int REQUEST_CODE_READ_PHONE_STATE = 100001;
    private final int REQUEST_CODE_OVERLAY = 100002;

    /**
     * Checks run in a fixed order and return false at the first gap: on TIRAMISU and later the
     * notification permission is requested with code 1, on S and later missing exact-alarm access
     * opens its system page, then overlay permission and battery optimisation exemption each get a
     * dialog whose button opens the matching settings page. true comes back only when all pass.
     */
    private boolean checkAllPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (!alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
                return false;
            }
        }
        if (!Settings.canDrawOverlays(this)) {
            BaseDialog baseDialog = new BaseDialog(this);
            baseDialog.setMessage("闹钟需要悬浮窗权限，用于锁屏时唤起闹钟界面，请在设置中授予权限");
            baseDialog.setPositiveButton("前往设置", view -> {
                baseDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            });
            return false;
        }
        // The Intent is built here but filled only inside the dialog button, which captures it
        // together with packageName.
        String packageName = getPackageName();
        Intent intent = new Intent();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isIgnoringBatteryOptimizations(packageName)) {
            BaseDialog baseDialog = new BaseDialog(this);
            baseDialog.setMessage("闹钟需要电池白名单权限，避免进程被系统杀死，导致闹钟无法正常响起，请在设置中授予权限");
            baseDialog.setPositiveButton("前往设置", view -> {
                baseDialog.dismiss();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            });
            return false;
        }
        return true;
    }

    /**
     * 0 means off and shows 关闭; any other value shows minutes, e.g. 5 gives "5分钟".
     */
    @Subscribe(sticky = true)
    public void onEvent(UpdateConfirmWakeupTimeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        alarm.setConfirmWakeup(event.getNumber());
        mBinding.tvAffirm.setText("关闭");
        if (event.getNumber() == 0) {
            return;
        }
        mBinding.tvAffirm.setText(String.format("%s分钟", event.getNumber()));
    }

    /**
     * The label stays empty when snooze is off; when on it shows minutes plus, only for a positive
     * count, the number of times: time 5 with count 3 gives "5分钟，3次", with count 0 just "5分钟".
     */
    @Subscribe(sticky = true)
    public void onEvent(UpdateAgainRingEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        alarm.switchPauseAgainRing(event.getEnable());
        alarm.setPauseTime(event.getTime());
        alarm.setNapNum(event.getNapNumber());
        if (!event.getEnable()) {
            mBinding.tvAgain.setText("");
        } else {
            String str = event.getTime() + "分钟";
            if (event.getNapNumber() > 0) {
                str = str + "，" + event.getNapNumber() + "次";
            }
            mBinding.tvAgain.setText(str);
        }

    }

    /**
     * Appends the task returned from the task screens to the shared list, refreshes the grid and
     * enables preview.
     */
    @Subscribe(sticky = true)
    public void onEvent(SetTaskEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        alarmTaskList.add(event.getTask());
        mAdapter.notifyDataSetChanged();
        previewBtnEnable(alarmTaskList != null && !alarmTaskList.isEmpty());
    }

    /**
     * A null remind is ignored; otherwise the text is stored and the label shows 已添加 rather than
     * the text.
     */
    @Subscribe(sticky = true)
    public void onEvent(SetRemindEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String remind = event.getRemind();
        if (remind == null) {
            return;
        }
        alarm.setRemind(remind);
        mBinding.tvRemind.setText("已添加");
    }

    /**
     * Enhance counts as on from 60 upwards, yet the label reads 未开启 only when the value is under
     * 60 and both speak and spare are off: 30 with both off gives 未开启, 30 with spare on gives 已开启.
     */
    @Subscribe(sticky = true)
    public void onEvent(UpdateEnhanceEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        int enhanceTime = event.getEnhanceTime();
        alarm.setEnhance(enhanceTime >= 60);
        alarm.setEnhanceTime(enhanceTime);
        alarm.setTimeSpeak(event.isSpeak());
        alarm.setAlarmSpare(event.isSpare());
        if (enhanceTime < 60 && !event.isSpeak() && !event.isSpare()) {
            mBinding.tvEnhance.setText("未开启");
        } else {
            mBinding.tvEnhance.setText("已开启");
        }
    }

    /**
     * Merging only runs while alarmTonePaths is still empty, so it happens at most once per
     * screen. The new arrays keep alarmTones and alarmTonePaths the same length, so index i names
     * the tone whose path is at i. Each path is also mapped to its display name so getToneName can
     * label it. The event is not removed, so it stays sticky.
     */
    @Subscribe(sticky = true)
    public void onEvent(RingtoneEvent event) {
        if (alarmTonePaths.length > 0) {
            return;
        }
        List<MusicResponse> response = event.getRingtone();

        String[] alarmTonesNew = new String[alarmTones.length + response.size()];
        String[] alarmTonePathsNew = new String[alarmTonePaths.length + response.size()];

        System.arraycopy(alarmTones, 0, alarmTonesNew, 0, alarmTones.length);
        System.arraycopy(alarmTonePaths, 0, alarmTonePathsNew, 0, alarmTonePaths.length);

        // With alarmTonePaths empty, as the guard above requires, the path offset is 0: three
        // responses fill path indexes 0 to 2, each with description as the path and itemName as
        // its name.
        for (int i = 0; i < response.size(); i++) {
            MusicResponse musicResponse = response.get(i);
            alarmTonesNew[alarmTones.length + i] = musicResponse.itemName;
            alarmTonePathsNew[alarmTonePaths.length + i] = musicResponse.description;

            alarmTonesName.put(musicResponse.description, musicResponse.itemName);
        }

        alarmTones = alarmTonesNew;
        alarmTonePaths = alarmTonePathsNew;

        updateToneName();
    }
}
