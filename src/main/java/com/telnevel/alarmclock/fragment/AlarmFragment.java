/*
 * Shows the alarm list and a live countdown to the next alarm, and syncs both with the server and
 * local storage. When the view is created it starts AlarmService, sets up the list and add button,
 * then logs in with the device ID. A successful login stores the token, fetches task types,
 * repeat-week options and music, posting each as a sticky EventBus event, and then refreshes the
 * list. The list is read from the local Database, or fetched from the server when the database is
 * empty. Item callbacks delete, preview or edit an alarm, and a sticky StringEvent drives a
 * one-second countdown that lasts until the next alarm.
 */
package com.telnevel.alarmclock.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.AlarmApplication;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.Type;
import com.telnevel.alarmclock.activity.SetAlarmActivity;
import com.telnevel.alarmclock.adapter.AlarmListNewAdapter;
import com.telnevel.alarmclock.bean.AlarmInfo;
import com.telnevel.alarmclock.bean.AlarmInfoResponse;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.bean.LoginResponse;
import com.telnevel.alarmclock.bean.MusicResponse;
import com.telnevel.alarmclock.bean.TaskResponse;
import com.telnevel.alarmclock.databinding.FragmentAlarmBinding;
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

/**
 * Acts as the adapter's click listener, so toggles, clicks and long clicks on list rows all land
 * in this fragment.
 */
public class AlarmFragment extends ViewBindingFragment<FragmentAlarmBinding> implements AlarmListNewAdapter.OnClickItem {
    AlarmListNewAdapter alarmListAdapter;
    /**
     * Holds at most one running countdown: onEvent clears the old one before starting another, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private Alarm nextAlarm;
    /**
     * Filled only from a successful task-type response; the same list is also posted as a sticky
     * event.
     */
    List<TaskResponse> taskResponseList;
    List<CustomWeekResponse> customWeekResponsesList;

    @Override
    protected FragmentAlarmBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentAlarmBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The service is started every time the view is created; the preview path starts it again
        // after queuing an alarm.
        Intent intent = new Intent(getContext(), AlarmService.class);
        getContext().startService(intent);
        setListView();
        SetAddButton();

        // Runs after setListView, so the adapter exists by the time the login callback calls
        // updateAlarmList.
        login();
    }

    private void login() {
        // ANDROID_ID serves as the device identifier for the temporary login; the annotation only
        // silences the lint warning about hardware IDs.
        @SuppressLint("HardwareIds") String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("TAG", "requestBody: id = " + id);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", id);

        String url = "login/tempLogin";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 1;
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack<LoginResponse, ErrorMessage>() {
            @Override
            public void onLoadSuccess(LoginResponse response) {
                // With no token, none of the follow-up requests run and the list is not refreshed
                // from here; onResume still refreshes it.
                if (response == null || response.getToken() == null) {
                    return;
                }
                // The token is saved under the key "token" before any of the three follow-up
                // requests is issued.
                Utils.SPUtils.put(AlarmApplication.getAppContext(), "token", response.getToken());

                // These three requests are issued one after another without waiting on each other,
                // so their callbacks may arrive in any order.
                getTaskList();
                getCustomWeek();
                getMusicUrl();
                Log.e("TAG", "onLoadSuccess: token received");

                // If the local database is empty, this refresh fetches the server's alarm list.
                updateAlarmList();
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }
        }, true);
    }

    private void getTaskList() {
        JSONObject jsonObject = new JSONObject();
        String url = "data-items/task_type/detail/tree";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 0;
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack<List<TaskResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<TaskResponse> response) {
                // A null or empty reply keeps the previously cached list and posts no event.
                if (response == null || response.isEmpty()) {
                    return;
                }
                taskResponseList = response;
                // Sticky posting lets subscribers that register later still receive the most
                // recent task list.
                EventBus.getDefault().postSticky(new TaskListEvent(response));
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }
        }, true);
    }

    private void getCustomWeek() {
        JSONObject jsonObject = new JSONObject();
        String url = "data-items/repeat_type_week/detail/tree";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 0;
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack<List<CustomWeekResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<CustomWeekResponse> response) {
                // As with task types, an empty reply leaves the cache and event untouched.
                if (response == null || response.isEmpty()) {
                    return;
                }
                customWeekResponsesList = response;
                EventBus.getDefault().postSticky(new CustomWeekEvent(response));
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }
        }, true);
    }

    private void getMusicUrl() {
        JSONObject jsonObject = new JSONObject();
        String url = "data-items/music_url/detail/tree";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 0;
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack<List<MusicResponse>, ErrorMessage>() {
            @Override
            public void onLoadSuccess(List<MusicResponse> response) {
                if (response == null || response.isEmpty()) {
                    return;
                }
                // The music list is not kept in a field; the sticky event is its only holder.
                EventBus.getDefault().postSticky(new RingtoneEvent(response));
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }
        }, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any sticky StringEvent posted while the fragment was
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering stops event delivery, but a running countdown keeps ticking until
        // onDestroy or the next StringEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops writing to the next-alarm text once the fragment is
        // gone.
        clearCountDownTimer();
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    private void clearCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up changes made in SetAlarmActivity, because
        // onActivityResult does not refresh the list.
        updateAlarmList();
    }

    private boolean isExit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", String.valueOf(resultCode));
        // Only RESULT_OK is handled, and it only logs the returned alarm's name; the request code
        // is not checked.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Alarm alarm = (Alarm) data.getExtras().getSerializable("object");
                if (alarm != null) {
                    Log.d("data", alarm.getAlarmName());
                }
                break;
        }
    }

    @Override
    public void onItemAreaClick(Alarm alarm, boolean isChecked) {
        // Only the scheduled alarm is changed here; the stored record is not updated by this
        // method.
        if (isChecked) {
            AlarmHelper.getInstance().setAlarm(getContext(), alarm);
        } else {
            AlarmHelper.getInstance().cancelAlarm(getContext(), alarm);
        }
    }

    private void SetAddButton() {
        mBinding.btnAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SetAlarmActivity.class);
            // Adding and editing both use request code 0.
            startActivityForResult(intent, 0);
        });
    }

    private void setListView() {
        mBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        AlarmHelper.getInstance().setAlarm(getContext(), null);
        alarmListAdapter = new AlarmListNewAdapter(getContext());
        mBinding.listView.setAdapter(alarmListAdapter);
        // Routes row toggles and clicks back to the overrides below.
        alarmListAdapter.setOnClickItem(this);
    }

    @Override
    public void onItemLongClick(Alarm alarm) {

    }

    @Override
    public void onItemClick(Alarm alarm, Type type) {
        // DelAlarm asks for confirmation, PreAlarm rings a copy now, and every other type opens
        // the editor.
        if (type == Type.DelAlarm)
            delAlarmNote(alarm);
        else if (type == Type.PreAlarm) {
            // Preview: ring a copy of the alarm right away
            Alarm clone = alarm.copy();
            // Settings are changed on the copy, so the listed alarm keeps its own values.
            clone.setAlarmStatus(0);
            clone.setLoudNum(0);
            clone.setAlarmActive(true);
            clone.setPreview(true);
            Database.init(getContext());
            // The preview copy is stored as a new database entry before the event and service
            // start.
            Database.create(clone);
            // The sticky event and the service start together hand the copy over for immediate
            // ringing.
            EventBus.getDefault().postSticky(new AlarmComingEvent(clone));
            Intent intent = new Intent(getContext(), AlarmService.class);
            getContext().startService(intent);

        } else {
            Intent intent = new Intent(getContext(), SetAlarmActivity.class);
            // The existing alarm is passed to the editor under the key "alarm".
            intent.putExtra("alarm", alarm);
            startActivityForResult(intent, 0);
        }
    }

    // 删除闹钟
    private void delAlarmNote(Alarm alarm) {
        // The local row id is captured up front; it is used both to look up the server id and to
        // delete the entry.
        final int row = alarm.getId();
        BaseDialog dialog = new BaseDialog(getContext());
        dialog.setMessage("删除这个闹钟?");
        dialog.setPositiveButton("确定", view -> {
            Database.init(getContext());
            // The server id comes from the alarm object first, and from its stored row otherwise;
            // that lookup must happen before deleteEntry removes the row.
            String alarmId = alarm.getAlarmId();
            if (TextUtils.isEmpty(alarmId))
                alarmId = Database.getAlarm(row).getAlarmId();
            Database.deleteEntry(row);

            // A local-only alarm is refreshed right away; otherwise the refresh waits for
            // delAlarmTask to succeed, and a failed server delete leaves the list unrefreshed.
            if (TextUtils.isEmpty(alarmId))
                updateAlarmList();
            else {
                Log.e("---delAlarmNote", row + "-删除闹钟：" + alarmId);
                delAlarmTask(alarmId);
            }

            // Scheduling is cancelled in both branches, after the database entry is gone.
            AlarmHelper.getInstance().cancelAlarm(getContext(), alarm);
            dialog.dismiss();
        });
    }

    public void updateAlarmList() {
        Database.init(getContext());
        // Each refresh reads the full alarm set from the local database.
        List<Alarm> alarmList = Database.getAll();

        // 比较小时
        alarmList.sort(Comparator.<Alarm>comparingInt(o -> o.getAlarmTime().get(Calendar.HOUR_OF_DAY))
                // 分钟
                .thenComparingInt(o -> o.getAlarmTime().get(Calendar.MINUTE)));

        // An empty result hands the list over to the server fetch, which sets adapter data and the
        // empty view itself; the branch below only hides the empty view.
        if (alarmList.isEmpty()) {
            getAlarmInfoTask();
        } else {
            alarmListAdapter.setData(alarmList);
            mBinding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void getAlarmInfoTask() {
        JSONObject jsonObject = new JSONObject();
        String url = "alarminfo";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 0;
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack<AlarmInfoResponse, ErrorMessage>() {
            @Override
            public void onLoadSuccess(AlarmInfoResponse response) {
                // The current alarm is only logged; it is not added to the list.
                AlarmInfo currentAlarmInfo = response.getCurrentAlarmInfo();
                if (currentAlarmInfo != null)
                    Log.e("---getAlarmInfoTask", "---当前闹钟数据：" + currentAlarmInfo.getAlarmId());

                List<AlarmInfo> afterAlarmInfoList = response.getAfterAlarmInfoList();
                List<Alarm> alarmLists = new ArrayList<>();
                // Each server record becomes a new Alarm object with no local row; these alarms
                // are displayed but not written to the Database, so the next refresh with an empty
                // database fetches them again.
                if (afterAlarmInfoList != null && !afterAlarmInfoList.isEmpty()) {
                    for (int i = 0; i < afterAlarmInfoList.size(); i++) {
                        AlarmInfo alarmInfo = afterAlarmInfoList.get(i);
                        Alarm alarm = new Alarm();
                        alarm.setAlarmId(alarmInfo.getAlarmId());
                        alarm.setAlarmTimeString(alarmInfo.getAlarmTime());
                        alarm.setRepeatType(alarmInfo.getRepeatType());
                        alarm.setDays(alarmInfo.getRepeatTypeWeek());
                        alarm.setTaskType(alarmInfo.getTaskType());
                        // A null or blank field keeps the alarm's default; any other value must be
                        // a decimal integer string.
                        if (!TextUtils.isEmpty(alarmInfo.getWakeUpSure()))
                            alarm.setConfirmWakeup(Integer.parseInt(alarmInfo.getWakeUpSure()));
                        if (!TextUtils.isEmpty(alarmInfo.getStopRingSwitch()))
                            alarm.setPauseAgainRing(Integer.parseInt(alarmInfo.getStopRingSwitch()));
                        if (!TextUtils.isEmpty(alarmInfo.getStopRingAgainTime()))
                            alarm.setPauseTime(Integer.parseInt(alarmInfo.getStopRingAgainTime()));
                        // Flags count as on only for the exact string "1"; null or any other value
                        // turns them off.
                        alarm.setEnhance("1".equals(alarmInfo.getAddAlarmOutput()));
                        if (!TextUtils.isEmpty(alarmInfo.getAddAlarmTime()))
                            alarm.setEnhanceTime(Integer.parseInt(alarmInfo.getAddAlarmTime()) * 60);
                        alarm.setTimeSpeak("1".equals(alarmInfo.getAddAlarmRead()));
                        alarm.setAlarmSpare("1".equals(alarmInfo.getAddAlarmSwitch()));
                        alarm.setAlarmUrl(alarmInfo.getAddAlarmUrl());

                        alarmLists.add(alarm);
                    }
                }
                alarmListAdapter.setData(alarmLists);
                // The empty layout appears only when the server returned no upcoming alarms.
                mBinding.layoutEmpty.setVisibility(alarmLists.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean onLoadFailed(ErrorMessage errorInfo) {
                return false;
            }
        }, true);
    }

    @Subscribe(sticky = true)
    public void onEvent(StringEvent event) {
        // Removing the sticky event keeps the next register in onStart from delivering it again.
        EventBus.getDefault().removeStickyEvent(event);
        // The old countdown is stopped before any new text is shown, so two timers never write to
        // the label at once.
        clearCountDownTimer();
        // Only emptiness of the text matters; for non-empty text the next alarm is recomputed
        // through AlarmHelper instead.
        if (event.getText().isEmpty())
            mBinding.tvNextAlarm.setText("没有预设的闹钟");
        else {
            AlarmHelper alarmHelper = AlarmHelper.getInstance();
            nextAlarm = alarmHelper.getNext(getContext());
            // With no next alarm, the label keeps its previous text and no countdown runs.
            if (nextAlarm == null) return;
            // Milliseconds until the next alarm come from its time of day and its repeat days.
            long alarmTimeMillis = alarmHelper.calculateTimeToAlarm(nextAlarm.getAlarmTime(), nextAlarm.getDays());
            String alarmTimeFormatted = alarmHelper.formatTimeMillis(alarmTimeMillis);
            String result = "闹钟将在" + alarmTimeFormatted + "后响起";
            mBinding.tvNextAlarm.setText(result);
            startCountdown(alarmTimeMillis);
        }
    }

    private void startCountdown(long time) {
        // The countdown ticks every 1000 ms and rewrites the label with the remaining time.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String alarmTimeFormatted = AlarmHelper.getInstance().formatTimeMillis(millisUntilFinished);
                String result = "闹钟将在" + alarmTimeFormatted + "后响起";
                mBinding.tvNextAlarm.setText(result);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label shows the no-alarm message until another
                // StringEvent arrives.
                mBinding.tvNextAlarm.setText("没有预设的闹钟");
            }
        }.start();
    }

    private void delAlarmTask(String id) {
        JSONObject jsonObject = new JSONObject();
        String url = "alarminfo/delete";
        RequestBodyEntity requestEntity = new RequestBodyEntity(TelneVelHttpManager.HOST, url, jsonObject);
        requestEntity.method = 2;
        // The server id travels as the "id" parameter rather than in the JSON body.
        requestEntity.putParam("id", id);
        TelneVelHttpManager.requestNet(getActivity(), requestEntity, new TelneVelHttpManager.NetCallBack() {
            @Override
            public void onLoadSuccess(Object response) {
                Log.e("---delAlarmTask", "---onLoadSuccess:" + response);
                // A successful delete triggers the refresh that delAlarmNote deferred for alarms
                // with a server id.
                updateAlarmList();
            }

            @Override
            public boolean onLoadFailed(Object errorInfo) {
                // A failure is only logged; the list keeps showing its previous data.
                Log.e("---delAlarmTask", "---onLoadFailed:" + errorInfo);
                return false;
            }
        }, true);
    }
}
