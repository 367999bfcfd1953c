/*
 * Bottom-anchored, full-width picker that shows a list of day entries in a RecyclerView. On OK it
 * hands that same list back to its callback and closes; Cancel only closes. show supplies the list
 * and callback before the dialog is displayed. The caller reads the checked state that the entries
 * hold when OK is tapped.
 */
package com.telnevel.alarmclock.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.adapter.CustomWeekAdapter;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.databinding.DialogSelectRepeatWeekBinding;

import java.util.List;

/**
 * 自定义周天选择 重复闹钟周天
 */
public class SelectRepeatWeekDialog extends BaseBottomDialog<DialogSelectRepeatWeekBinding> {

    private List<CustomWeekResponse> week;

    private Callback mCallback;

    public static SelectRepeatWeekDialog show(@NonNull FragmentManager fragmentManager,
                                              @NonNull List<CustomWeekResponse> week,
                                              @NonNull Callback callback) {
        SelectRepeatWeekDialog dialog = new SelectRepeatWeekDialog();
        dialog.week = week;
        dialog.mCallback = callback;
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

    @Override
    protected DialogSelectRepeatWeekBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectRepeatWeekBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Runs the parent's settings first, so the gravity and width set here override them.
        super.setWindowAttributes(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.Anim_bottom2Top);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system (e.g. on rotation), the dialog has neither the list nor the
        // callback that show() gave, so it closes.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        // The list given to show is both what the adapter displays and what the OK callback
        // returns.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        CustomWeekAdapter adapter = new CustomWeekAdapter(requireContext());
        adapter.setData(week);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.tvOk.setOnClickListener(view1 -> {
            if (mCallback != null) {
                // Passes back the list given to show; the caller filters it by checked state.
                mCallback.onCustomWeek(week);
            }
            dismiss();
        });
        // Cancel closes without calling the callback, so the caller gets no selection.
        mBinding.tvCancel.setOnClickListener(view1 -> dismiss());
    }

    /**
     * Package-private, so only code in this package, such as SelectRepeatDialog, can supply it.
     */
    interface Callback {
        void onCustomWeek(List<CustomWeekResponse> week);
    }
}
