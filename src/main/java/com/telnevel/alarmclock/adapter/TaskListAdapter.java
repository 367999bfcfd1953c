/*
 * Lists the tasks a user can pick, each row showing a task icon and its name. Each bind maps the
 * task's string value to a drawable. A tap on the row hands that TaskResponse to the listener set
 * by setOnClickItem.
 */
package com.telnevel.alarmclock.adapter;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.TaskResponse;
import com.telnevel.alarmclock.databinding.ItemTaskBinding;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Replaced by reference in setData, and a null list gives zero rows through getItemCount.
     */
    private List<TaskResponse> mData = new ArrayList<>();
    private OnClickItem onClickItem;

    public TaskListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TaskResponse> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTaskBinding binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskResponse taskResponse = mData.get(position);
        String value = taskResponse.getValue();
        int resId = 0;
        // Values "1" to "7" pick an icon. "0" and any unlisted value leave resId at 0, so the row
        // shows no icon image.
        switch (value) {
            case "0": // 无
                break;
            case "1": // Math
                resId = R.drawable.ic_task_math;
                break;
            case "2": // Pattern
                resId = R.drawable.ic_task_pattern;
                break;
            case "3": // Poem
                resId = R.drawable.ic_task_poem;
                break;
            case "4": // shake
                resId = R.drawable.ic_task_shake;
                break;
            case "5": // slide
                resId = R.drawable.ic_task_slide;
                break;
            case "6": // touch
                resId = R.drawable.ic_task_touch;
                break;
            case "7": // picture
                resId = R.drawable.ic_task_picture;
                break;
        }
        // Also called with 0, which clears any icon a recycled row still held.
        holder.binding.ivTask.setImageResource(resId);
        holder.binding.tvTask.setText(taskResponse.getName());

        // The whole row is the tap target. Taps do nothing until a listener is set, and the haptic
        // feedback plays only when one is.
        holder.itemView.setOnClickListener(v->{
            if (onClickItem != null) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                onClickItem.onItemClick(taskResponse);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Receives the tapped row's bean itself rather than its position.
     */
    public interface OnClickItem {
        void onItemClick(TaskResponse taskResponse);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemTaskBinding binding;

        public ViewHolder(@NonNull ItemTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
