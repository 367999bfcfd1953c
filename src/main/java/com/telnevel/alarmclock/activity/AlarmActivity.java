/*
 * Home screen that lists alarms, keeps them in step with a server session and shows a live
 * countdown to the next alarm. onCreate starts AlarmService, builds the list and its adapter,
 * wires the add button, then logs in with the device's ANDROID_ID. On a token it stores it,
 * fetches task types, week options and music, posts each as a sticky EventBus event, and refreshes
 * the list. The list is read from the local Database, and when that is empty it is loaded from the
 * server instead. Between onStart and onStop a sticky StringEvent drives the next-alarm text
 * through one CountDownTimer, which is replaced per event and cancelled on destroy.
 */
package com.telnevel.alarmclock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.AlarmApplication;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.Type;
import com.telnevel.alarmclock.adapter.AlarmListNewAdapter;
import com.telnevel.alarmclock.bean.AlarmInfo;
import com.telnevel.alarmclock.bean.AlarmInfoResponse;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.bean.LoginResponse;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.bean.TaskResponse;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.CustomWeekEvent;
import com.telnevel.alarmclock.event.RingtoneEvent;
import com.telnevel.alarmclock.event.StringEvent;
import com.telnevel.alarmclock.event.TaskListEvent;
import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.AlarmHelper;
import com.telnevel.alarmclock.utils.BaseDialog;
import com.telnevel.alarmclock.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmActivity extends BaseActivity implements AlarmListNewAdapter.OnClickItem {
    ImageButton add;//按钮
    ImageButton setting;
    AlarmListNewAdapter alarmListAdapter;//适配器
    RecyclerView alarmListView;//list列表
    private boolean isExit;
    private TextView tvNextAlarm;
    private View mLayoutEmpty;
    /**
     * The alarm last returned by AlarmHelper.getNext, replaced on each non-empty StringEvent.
     */
    private Alarm nextAlarm;
    /**
     * At most one live timer: clearCountDownTimer cancels and nulls it before a new one is made
     * and when the activity is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Task types from the last non-empty server reply; they are also posted sticky, so subscribers
     * that register later still receive them.
     */
    List<TaskResponse> taskResponseList;

    List<CustomWeekResponse> customWeekResponsesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        tvNextAlarm = findViewById(R.id.tv_next_alarm);

        Intent intent = new Intent(this, AlarmService.class);
        startService(intent);

        // The list and adapter are built before login, so the adapter exists when the login
        // callback calls updateAlarmList.
        setListView();

        SetAddButton();
        login();
    }


    /**
     * Sends the device's ANDROID_ID as deviceId to login/tempLogin with method 1. A null reply or
     * a null token stops here, and then none of the follow-up requests run.
     */
    private void login() {
        @SuppressLint("HardwareIds") String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("TAG", "requestBody: id = " + id);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", id);
        String mCurrentUrl = "login/tempLogin";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 1;
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack<LoginResponse, ErrorMessage>() {
            @Override
            public void onLoadSuccess(LoginResponse loginResponse) {
                if (loginResponse == null || loginResponse.getToken() == null) {
                    return;
                }
                Utils.SPUtils.put(AlarmApplication.getAppContext(), "token", loginResponse.getToken());
                // These three requests are only issued after the token has been stored, and each
                // one posts its own sticky event independently of the others.
                getTaskList();
                getCustomWeek();
                getMusicUrl();
                Log.e("TAG", "onLoadSuccess: token received");
                updateAlarmList();

            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }

        }, true);
    }

    /**
     * An empty JSON body with method 0; a null or empty list leaves the previous field value in
     * place and posts nothing.
     */
    private void getTaskList() {
        JSONObject jsonObject = new JSONObject();
        String mCurrentUrl = "data-items/task_type/detail/tree";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 0;
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack<List<TaskResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<TaskResponse> taskResponseList) {
                if (taskResponseList == null || taskResponseList.isEmpty()) {
                    return;
                }
                AlarmActivity.this.taskResponseList = taskResponseList;
                EventBus.getDefault().postSticky(new TaskListEvent(taskResponseList));
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }

        }, true);
    }

    private void getCustomWeek() {
        JSONObject jsonObject = new JSONObject();
        String mCurrentUrl = "data-items/repeat_type_week/detail/tree";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 0;
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack<List<CustomWeekResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<CustomWeekResponse> customWeekResponses) {
                if (customWeekResponses == null || customWeekResponses.isEmpty()) {
                    return;
                }
                customWeekResponsesList = customWeekResponses;
                EventBus.getDefault().postSticky(new CustomWeekEvent(customWeekResponses));

            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }

        }, true);
    }

    private void getMusicUrl() {
        JSONObject jsonObject = new JSONObject();
        String mCurrentUrl = "data-items/music_url/detail/tree";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 0;
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack<List<MusicResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<MusicResponse> musicResponseList) {
                if (musicResponseList == null || musicResponseList.isEmpty()) {
                    return;
                }
                EventBus.getDefault().postSticky(new RingtoneEvent(musicResponseList));
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }

        }, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here means StringEvent is only handled while the activity is started; a
        // sticky event posted while it is stopped is delivered on the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the timer would keep ticking and writing to tvNextAlarm after the activity
        // is gone.
        clearCountDownTimer();
    }

    private void clearCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up alarms added or edited in SetAlarmActivity.
        updateAlarmList();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("onActivityResult", String.valueOf(resultCode));
        // Only RESULT_OK is handled, and it just logs the name of the returned "object" extra; the
        // list itself is refreshed by onResume.
        switch (resultCode) {
            case RESULT_OK:
                Alarm alarm = (Alarm) data.getExtras().getSerializable("object");
                if (alarm != null) {
                    Log.d("data", alarm.getAlarmName());
                }
                break;
        }
    }

    @Override
    public void onItemAreaClick(Alarm alarm, boolean isNext) {
        if (isNext) {
            AlarmHelper.getInstance().setAlarm(this, alarm);
        } else {
            AlarmHelper.getInstance().cancelAlarm(this, alarm);
        }
    }

    @Override
    public void onItemLongClick(Alarm alarm) {
    }

    private void SetAddButton() {
        add = findViewById(R.id.btn_add);

        if (null != add) {
            // Opens SetAlarmActivity with no "alarm" extra, request code 0.
            add.setOnClickListener(v -> {

                Intent i = new Intent(getApplicationContext(), SetAlarmActivity.class);
                startActivityForResult(i, 0);

            });
        }
    }


    private void setListView() {
        mLayoutEmpty = findViewById(R.id.layoutEmpty);
        alarmListView = findViewById(R.id.listView);
        if (alarmListView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            alarmListView.setLayoutManager(layoutManager);
            AlarmHelper.getInstance().setAlarm(this, null);
            alarmListAdapter = new AlarmListNewAdapter(this);
            alarmListView.setAdapter(alarmListAdapter);
            alarmListAdapter.setOnClickItem(this);
        }
    }

    @Override
    public void onItemClick(Alarm alarm, Type type) {
        if (type == Type.DelAlarm) {
            delAlarmNote(alarm);
        } else if (type == Type.PreAlarm) {
            // The preview works on a copy that is reset to status 0 and loud count 0 and marked
            // active and as a preview. It is stored as a new database row so the original alarm is
            // not changed.
            Alarm newAlarm = alarm.copy();
            newAlarm.setAlarmStatus(0);
            newAlarm.setLoudNum(0);
            newAlarm.setAlarmActive(true);
            newAlarm.setPreview(true);
            Database.init(this);
            Database.create(newAlarm);

            // The sticky event is posted before the service is started, so it is already available
            // to a subscriber that registers later.
            EventBus.getDefault().postSticky(new AlarmComingEvent(newAlarm));
            Intent intent = new Intent(this, AlarmService.class);
            startService(intent);
        } else {
            Intent myIntent = new Intent(this, SetAlarmActivity.class);
            myIntent.putExtra("alarm", alarm);
            startActivityForResult(myIntent, 0);
        }

    }

    /**
     * The row's server id is taken from the passed alarm, or else looked up by numeric id. That
     * lookup must happen before deleteEntry removes the row. With no server id the list refreshes
     * at once; otherwise it refreshes only after delAlarmTask succeeds.
     */
    private void delAlarmNote(Alarm alarm) {
        int id = alarm.getId();
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("删除这个闹钟?");
        dialog.setPositiveButton("确定", view -> {
            Database.init(this);
            String alarmId = alarm.getAlarmId();
            if (TextUtils.isEmpty(alarmId)) {
                alarmId = Database.getAlarm(id).getAlarmId();
            }

            Database.deleteEntry(id);
            if (TextUtils.isEmpty(alarmId)) {
                updateAlarmList();
            } else {
                Log.e("---delAlarmNote", id + "-删除闹钟：" + alarmId);
                delAlarmTask(alarmId);
            }
            AlarmHelper.getInstance().cancelAlarm(this, alarm);
            dialog.dismiss();
        });
    }

    /**
     * Orders alarms by hour, then minute of getAlarmTime, ignoring date and days; for example
     * 07:30, 06:45 and 07:05 become 06:45, 07:05, 07:30. An empty table falls through to the
     * server fetch, which decides whether the empty layout is shown.
     */
    public void updateAlarmList() {


        List<Alarm> rows;

        Database.init(this);

        rows = Database.getAll();
        rows.sort(Comparator.comparingInt((Alarm o) -> o.getAlarmTime().get(Calendar.HOUR_OF_DAY))
                .thenComparingInt(o -> o.getAlarmTime().get(Calendar.MINUTE)));

        if (rows.isEmpty()) {
            getAlarmInfoTask();
        } else {
            alarmListAdapter.setData(rows);
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the server's afterAlarmInfoList into Alarm objects and shows them in the adapter only;
     * nothing here writes them to the Database. currentAlarmInfo is only logged.
     */
    private void getAlarmInfoTask() {
        JSONObject jsonObject = new JSONObject();
        String mCurrentUrl = "alarminfo";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 0;
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack<AlarmInfoResponse, ErrorMessage>() {
            @Override
            public void onLoadSuccess(AlarmInfoResponse alarmInfoResponse) {
                AlarmInfo currentAlarmInfo = alarmInfoResponse.getCurrentAlarmInfo();
                if (currentAlarmInfo != null) {
                    Log.e("---getAlarmInfoTask", "---当前闹钟数据：" + currentAlarmInfo.getAlarmId());
                }
                List<AlarmInfo> afterAlarmInfoList = alarmInfoResponse.getAfterAlarmInfoList();
                List<Alarm> alarmInfoList = new ArrayList<>();
                if (afterAlarmInfoList != null && !afterAlarmInfoList.isEmpty()) {
                    for (int i = 0; i < afterAlarmInfoList.size(); i++) {
                        AlarmInfo alarmInfo = afterAlarmInfoList.get(i);
                        Alarm info = new Alarm();
                        info.setAlarmId(alarmInfo.getAlarmId());
                        info.setAlarmTimeString(alarmInfo.getAlarmTime());
                        info.setRepeatType(alarmInfo.getRepeatType());
                        info.setDays(alarmInfo.getRepeatTypeWeek());
                        info.setTaskType(alarmInfo.getTaskType());
                        // A null or blank field keeps the alarm's default; any other value must be
                        // a numeric string.
                        if (!TextUtils.isEmpty(alarmInfo.getWakeUpSure()))
                            info.setConfirmWakeup(Integer.parseInt(alarmInfo.getWakeUpSure()));
                        if (!TextUtils.isEmpty(alarmInfo.getStopRingSwitch()))
                            info.setPauseAgainRing(Integer.parseInt(alarmInfo.getStopRingSwitch()));
                        if (!TextUtils.isEmpty(alarmInfo.getStopRingAgainTime()))
                            info.setPauseTime(Integer.parseInt(alarmInfo.getStopRingAgainTime()));
                        // The boolean flags are true only for the exact string "1"; null or any
                        // other value gives false.
                        info.setEnhance("1".equals(alarmInfo.getAddAlarmOutput()));
                        if (!TextUtils.isEmpty(alarmInfo.getAddAlarmTime()))
                            info.setEnhanceTime(Integer.parseInt(alarmInfo.getAddAlarmTime()) * 60);
                        info.setTimeSpeak("1".equals(alarmInfo.getAddAlarmRead()));
                        info.setAlarmSpare("1".equals(alarmInfo.getAddAlarmSwitch()));
                        info.setAlarmUrl(alarmInfo.getAddAlarmUrl());
                        alarmInfoList.add(info);

                    }
                }

                alarmListAdapter.setData(alarmInfoList);
                // An empty or missing server list shows the empty layout; any entries hide it.
                mLayoutEmpty.setVisibility(alarmInfoList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }

        }, true);
    }


    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    @Subscribe(sticky = true)
    public void onEvent(StringEvent stringEvent) {
        // The sticky event is removed at once, so it is handled one time and not redelivered when
        // onStart registers again.
        EventBus.getDefault().removeStickyEvent(stringEvent);
        clearCountDownTimer();
        // Only emptiness of the text is checked. For non-empty text the next alarm comes from
        // AlarmHelper, and a null result returns with the old timer already cancelled and the text
        // left as it was.
        if (stringEvent.getText().isEmpty()) {
            tvNextAlarm.setText("没有预设的闹钟");
        } else {
            AlarmHelper alarmHelper = AlarmHelper.getInstance();
            nextAlarm = alarmHelper.getNext(this);
            if (nextAlarm == null) {
                return;
            }
            // 计算闹钟响起时间
            long alarmTimeMillis = alarmHelper.calculateTimeToAlarm(nextAlarm.getAlarmTime(), nextAlarm.getDays());// 闹钟时间
            // 组装UI显示数据
            String alarmText = "闹钟将在" + alarmHelper.formatTimeMillis(alarmTimeMillis) + "后响起";
            tvNextAlarm.setText(alarmText);
            // 开启定时任务更新tv

            startCountdown(alarmTimeMillis);
        }
    }


    /**
     * Counts down alarmTime milliseconds, ticking every 1000 ms; for example 90,000 ms gives about
     * 90 updates, and then the no-alarm text is shown. The caller must clear any previous timer
     * first.
     */
    private void startCountdown(long alarmTime) {
        countDownTimer = new CountDownTimer(alarmTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String alarmText = "闹钟将在" + AlarmHelper.getInstance().formatTimeMillis(millisUntilFinished) + "后响起";
                tvNextAlarm.setText(alarmText);
            }

            @Override
            public void onFinish() {
                tvNextAlarm.setText("没有预设的闹钟");
            }
        };

        countDownTimer.start();
    }


    /**
     * Sends the alarm's server id as param "id" to alarminfo/delete with method 2. Success
     * refreshes the list, while failure is only logged and leaves the list as it was.
     */
    private void delAlarmTask(String alarmId) {
        JSONObject jsonObject = new JSONObject();
        String mCurrentUrl = "alarminfo/delete";
        RequestBodyEntity requestBody = new RequestBodyEntity(TelneVelHttpManager.HOST, mCurrentUrl, jsonObject);
        requestBody.method = 2;
        requestBody.putParam("id", alarmId);
        TelneVelHttpManager.requestNet(this, requestBody, new TelneVelHttpManager.NetCallBack() {
            @Override
            public void onLoadSuccess(Object o) {
                Log.e("---delAlarmTask", "---onLoadSuccess:" + o);
                updateAlarmList();
            }

            @Override
            public boolean onLoadFailed(Object errorInfo) {
                Log.e("---delAlarmTask", "---onLoadFailed:" + errorInfo);
                return false;
            }

        }, true);
    }

}
