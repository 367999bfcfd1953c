/*
 * Shows three fixed task slots on the alarm settings screen, filled in order from the list given
 * to setData. A slot holding a task shows its icon and a delete button. A slot past the end of the
 * list, or holding a task of type 0, shows the add icon with no delete button. Tapping an empty
 * slot asks the listener to add a task. Deleting removes the entry from the shared list, redraws,
 * and then tells the listener.
 */
package com.telnevel.alarmclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.databinding.ItemAlarmSetExistTaskBinding;

import java.util.ArrayList;
import java.util.List;

public class AlarmSetExistTaskAdapter extends RecyclerView.Adapter<AlarmSetExistTaskAdapter.ViewHolder> {

    private Context mContext;
    private List<AlarmTask> mData = new ArrayList<>();
    private OnClickItem onClickItem;

    public AlarmSetExistTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AlarmTask> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlarmSetExistTaskBinding binding = ItemAlarmSetExistTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int value = 0;
        int resId = 0;
        // With two tasks, positions 0 and 1 read their types, while position 2 keeps value 0 and
        // becomes the empty add slot.
        if (mData.size() > position) {
            AlarmTask task = mData.get(position);
            value = task.getType();
        }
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
        // Only value 0 hides delete. A nonzero type outside 1 to 7 shows the add icon yet keeps
        // its delete button.
        if (value == 0) {
            holder.binding.ivDel.setVisibility(View.GONE);
        } else {
            holder.binding.ivDel.setVisibility(View.VISIBLE);
        }

        holder.binding.ivTask.setImageResource(resId);
        // Copied into an effectively final local so the click lambda can capture it.
        int finalValue = value;
        holder.binding.ivTask.setOnClickListener(view -> {
            //增加事件
            if (finalValue != 0) {
                // Filled slots ignore taps on the icon; only an empty slot starts the add flow.
                return;
            }
            if (onClickItem != null) {
                onClickItem.onAddTask();
            }
        });
        holder.binding.ivDel.setOnClickListener(view -> {
            //删减事件
            if (onClickItem != null) {
                // The list is the one passed to setData, so its owner sees the removal. The index
                // removed is the position captured at bind time. Nothing is removed when no
                // listener is set.
                mData.remove(position);
                notifyDataSetChanged();
                onClickItem.onDelTask();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always three slots regardless of list size, so positions past the end of the list become
        // empty add slots.
        return 3;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemAlarmSetExistTaskBinding binding;

        public ViewHolder(@NonNull ItemAlarmSetExistTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickItem {
        void onAddTask();

        void onDelTask();
    }
}
