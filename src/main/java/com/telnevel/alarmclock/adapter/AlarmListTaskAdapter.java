/*
 * Shows the tasks attached to one alarm as a row of icons, one per task, inside a row of the alarm
 * list. setData swaps in the list and redraws it. Each bind reads the task's type number and picks
 * the matching drawable.
 */
package com.telnevel.alarmclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.databinding.ItemAlarmListExistTaskBinding;

import java.util.ArrayList;
import java.util.List;

public class AlarmListTaskAdapter extends RecyclerView.Adapter<AlarmListTaskAdapter.ViewHolder> {
    /**
     * Starts empty, so a row whose adapter never gets setData draws nothing. The list passed to
     * setData is kept by reference.
     */
    private List<AlarmTask> mData = new ArrayList<>();
    private Context mContext;

    public AlarmListTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AlarmTask> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlarmListExistTaskBinding binding = ItemAlarmListExistTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int resId = 0;
        int value = 0;
        // The size check leaves value at 0 when the position has no task, which falls through to
        // the default branch.
        if (mData.size() > position) {
            AlarmTask task = mData.get(position);
            value = task.getType();
        }
        // Types 1 to 7 each have their own icon. Any other number, e.g. 0 or 8, shows the add icon
        // instead.
        switch (value) {
            case 1: // Math
                resId = R.drawable.ic_task_math;
                break;
            case 2: // Pattern
                resId = R.drawable.ic_task_pattern;
                break;
            case 3: // Poem
                resId = R.drawable.ic_task_poem;
                break;
            case 4: // shake
                resId = R.drawable.ic_task_shake;
                break;
            case 5: // slide
                resId = R.drawable.ic_task_slide;
                break;
            case 6: // touch
                resId = R.drawable.ic_task_touch;
                break;
            case 7: // picture
                resId = R.drawable.ic_task_picture;
                break;
            default:
                resId = R.drawable.ic_task_add;
                break;
        }
        holder.binding.ivTask.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        // One icon per task, so an empty list draws an empty strip.
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemAlarmListExistTaskBinding binding;

        public ViewHolder(@NonNull ItemAlarmListExistTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
