/*
 * Lists named week options as toggleable rows, each showing a check mark at its end when selected.
 * Tapping a row flips the checked flag on the CustomWeekResponse itself and rebinds only that row.
 * Because the flag lives on the shared beans, the list given to setData carries the current
 * selection.
 */
package com.telnevel.alarmclock.adapter;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.databinding.ItemCustomWeekBinding;

import java.util.ArrayList;
import java.util.List;

public class CustomWeekAdapter extends RecyclerView.Adapter<CustomWeekAdapter.ViewHolder> {

    private Context mContext;
    private List<CustomWeekResponse> mData = new ArrayList<>();

    public CustomWeekAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CustomWeekResponse> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCustomWeekBinding binding = ItemCustomWeekBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomWeekResponse customWeek = mData.get(position);
        ItemCustomWeekBinding binding = holder.binding;
        // The divider is hidden on the first row only, so lines sit between rows and never above
        // the top one.
        binding.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        binding.tvWeek.setText(customWeek.getName());
        binding.tvWeek.setOnClickListener(v -> {
            //保持点击震动感
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            boolean isChecked = customWeek.isChecked();
            customWeek.setChecked(!isChecked);
            // Rebinding just this position redraws its check mark from the flipped flag without
            // touching other rows.
            notifyItemChanged(position);
        });
        // An id of 0 means no drawable in that slot, so an unchecked row clears any end icon left
        // from an earlier bind.
        binding.tvWeek.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, customWeek.isChecked() ? R.drawable.ic_checked : 0, 0);
    }

    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows instead of failing here.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemCustomWeekBinding binding;

        public ViewHolder(ItemCustomWeekBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
