/*
 * Binds each alarm in a list to one row of the alarm list screen: its reminder text, its time with
 * a morning or afternoon label, its repeat days, a horizontal strip of task icons from
 * AlarmListTaskAdapter, an on/off switch, and copy, skip and more buttons. Row taps, long presses,
 * switch changes and the delete and preview entries of the more popup are passed out through the
 * OnClickItem set by setOnClickItem. Each of these is reported only while that listener is set.
 * The switch and the copy button also write to Database themselves, and copy schedules the new
 * alarm through AlarmHelper.
 */
package com.telnevel.alarmclock.adapter;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.Type;
import com.telnevel.alarmclock.databinding.ListElementBinding;
import com.telnevel.alarmclock.utils.AlarmHelper;
import com.telnevel.alarmclock.view.DropPopWrapWin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmListNewAdapter extends RecyclerView.Adapter<AlarmListNewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference from setData, not copied, so the copy button's append lands in the
     * caller's list as well.
     */
    private List<Alarm> alarmList = new ArrayList<>();
    private OnClickItem onClickItem;

    public AlarmListNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row. A null list shows no rows because
     * getItemCount checks for it.
     */
    public void setData(List<Alarm> alarmList) {
        this.alarmList = alarmList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlarmListNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListElementBinding binding = ListElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        final Alarm alarm = alarmList.get(pos);
        String remind = alarm.getRemind();
        // When the reminder is null or empty, the line is set to GONE so it takes no space in the
        // row.
        if (remind != null && !remind.isEmpty()) {
            holder.binding.tvRemind.setVisibility(View.VISIBLE);
            holder.binding.tvRemind.setText(String.format("提醒：%s", remind));
        } else {
            holder.binding.tvRemind.setVisibility(View.GONE);
        }

//        加载已有任务
        holder.binding.recyclerViewTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each bind builds a fresh task adapter for the inner list, so a recycled row never keeps
        // the icons of the alarm it showed before.
        AlarmListTaskAdapter adapter = new AlarmListTaskAdapter(mContext);
        adapter.setData(alarm.getTaskList());
        holder.binding.recyclerViewTask.setAdapter(adapter);


        holder.binding.checkBoxAlarmActive.setChecked(alarm.IsAlarmActive());
        holder.binding.checkBoxAlarmActive.setTag(pos);
        // By the time this runs the switch already shows its new state, so isChecked gives the new
        // value. It is saved and reported only when a listener is set; otherwise the alarm object
        // is neither changed nor saved.
        holder.binding.checkBoxAlarmActive.setOnClickListener(view -> {
            if (onClickItem != null) {
                alarm.setAlarmActive(holder.binding.checkBoxAlarmActive.isChecked());
                Database.update(alarm);
                onClickItem.onItemAreaClick(alarm, holder.binding.checkBoxAlarmActive.isChecked());
            }
        });

        // Returning true consumes the long press, so the plain click listener below does not also
        // fire when the finger lifts.
        holder.binding.lineItem.setOnLongClickListener((view) -> {
            if (onClickItem != null) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                onClickItem.onItemLongClick(alarm);
            }
            return true;
        });
        holder.binding.lineItem.setOnClickListener(view -> {
            if (onClickItem != null) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                onClickItem.onItemClick(alarm, Type.NULL);
            }
        });
        holder.binding.ivMore.setOnClickListener((view) -> {
            showPopMore(holder.binding.ivMore, alarm);
        });
        String alarmDays = alarm.getRepeatDaysString();
        holder.binding.textViewAlarmDays.setText(alarmDays);

        // Calendar.AM_PM holds AM or PM, e.g. 14:30 gives PM and takes the else branch.
        // getAlarmTimeString supplies the digits after the label.
        int amPM = alarm.getAlarmTime().get(Calendar.AM_PM);
        if (amPM == Calendar.AM) {
            holder.binding.textViewAlarmTime.setText("上午 " + alarm.getAlarmTimeString());
        } else {
            holder.binding.textViewAlarmTime.setText("下午 " + alarm.getAlarmTimeString());
        }

        // The copy starts with status and loud count reset to 0. It is stored in Database first,
        // then appended, so it shows as the last row, and scheduled like any switched-on alarm.
        holder.binding.copy.setOnClickListener(v -> {
            Alarm copyAlarm = alarm.copy();
            copyAlarm.setAlarmStatus(0);
            copyAlarm.setLoudNum(0);
            Database.create(copyAlarm);
            AlarmHelper.getInstance().setAlarm(mContext, copyAlarm);
            alarmList.add(copyAlarm);
            notifyDataSetChanged();
        });

        // Skipping is done by simulating a tap on the switch, so it runs the same save-and-report
        // path as a real tap. Nothing happens when the alarm is already off.
        holder.binding.skip.setOnClickListener(v -> {
            //跳过下次
            if (alarm.IsAlarmActive()) {
                holder.binding.checkBoxAlarmActive.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return alarmList == null ? 0 : alarmList.size();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * A row tap arrives as onItemClick with Type.NULL. The popup's delete and preview entries
     * arrive as Type.DelAlarm and Type.PreAlarm.
     */
    public interface OnClickItem {
        void onItemLongClick(Alarm alarm);

        void onItemClick(Alarm alarm, Type type);

        void onItemAreaClick(Alarm alarm, boolean alarmActive);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ListElementBinding binding;

        public ViewHolder(@NonNull ListElementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 显示更多操作弹窗（删除、预览）
     */
    private void showPopMore(View view, Alarm alarm) {
        // A new popup is built on every tap of the more icon. Each entry dismisses it before
        // reporting, and reports only when a listener is set.
        DropPopWrapWin popWrapWin = new DropPopWrapWin(mContext);
        View viewMoreLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_setalarm_more, null);
        //      删除
        View delView = viewMoreLayout.findViewById(R.id.layoutDel);
        delView.setOnClickListener((viewDelete) -> {
            popWrapWin.dismiss();
            if (onClickItem != null) {
                viewDelete.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                onClickItem.onItemClick(alarm, Type.DelAlarm);
            }
        });
        View previewView = viewMoreLayout.findViewById(R.id.layoutPreview);
        previewView.setOnClickListener((viewPreview) -> {
            //            预览
            popWrapWin.dismiss();
            if (onClickItem != null) {
                viewPreview.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                onClickItem.onItemClick(alarm, Type.PreAlarm);
            }
        });
        popWrapWin.setCustomView(viewMoreLayout);
        popWrapWin.showDropDown(view);
    }
}
