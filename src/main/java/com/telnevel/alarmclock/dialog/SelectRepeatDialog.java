/*
 * Bottom dialog for choosing how an alarm repeats: never, on workdays, every day, or on a custom
 * set of days. show sets the current repeat type, the day array and the callback before the dialog
 * appears. onViewCreated then marks the current choice and wires the four rows, and each row
 * reports a type code with day numbers to the callback and closes. The custom list arrives as a
 * sticky CustomWeekEvent; its entries are renamed and pre-checked from the stored day array. The
 * custom row opens SelectRepeatWeekDialog with that list and reports only its checked days.
 */
package com.telnevel.alarmclock.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.bean.CustomWeekResponse;
import com.telnevel.alarmclock.databinding.DialogSelectRepeatBinding;
import com.telnevel.alarmclock.event.CustomWeekEvent;
import com.telnevel.alarmclock.utils.RegisterEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择闹钟重复天数
 */
@RegisterEventBus
public class SelectRepeatDialog extends BaseBottomDialog<DialogSelectRepeatBinding> {

    /**
     * Any value other than 1, 2 or 3 falls to the default case and marks the never row.
     */
    private int repeat;
    /**
     * Day numbers 1 to 7, with 1 as Sunday and 2 as Monday, as the names set in onEvent show; the
     * default lists every day, Monday first.
     */
    private int[] week = {2, 3, 4, 5, 6, 7, 1};
    /**
     * Empty until a CustomWeekEvent is delivered; the custom row hands this list on as it stands.
     */
    private List<CustomWeekResponse> customWeek = new ArrayList<>();

    private Callback mCallback;

    public static SelectRepeatDialog show(@NonNull FragmentManager fragmentManager,
                                          int repeat,
                                          int[] week,
                                          Callback callback) {
        SelectRepeatDialog dialog = new SelectRepeatDialog();
        // Fields are set before show, so they are in place when the view is created.
        dialog.repeat = repeat;
        dialog.week = week;
        dialog.mCallback = callback;
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

    @Override
    protected DialogSelectRepeatBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectRepeatBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system (e.g. on rotation), the dialog has lost the repeat, days and
        // callback that show() gave, so it closes rather than drop the user's choice.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        // 设置指示器 默认 永不
        switch (repeat) {
            case 1: {
                mBinding.tvRepeatWorkday.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dialog_selected, 0);
                break;
            }
            case 2: {
                mBinding.tvRepeatEveryday.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dialog_selected, 0);
                break;
            }
            case 3: {
                mBinding.tvRepeatCustom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dialog_selected, 0);
                break;
            }
            default: {
                mBinding.tvRepeatNever.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dialog_selected, 0);
                break;
            }
        }

        // 设置点击事件
        mBinding.tvRepeatNever.setOnClickListener(view1 -> {
            if (mCallback != null) {
                mCallback.onSelected(0, new int[0]);
            }
            dismiss();
        });
        mBinding.tvRepeatWorkday.setOnClickListener(view1 -> {
            if (mCallback != null) {
                // Monday to Friday, in the numbering where 1 is Sunday.
                int[] workday = {2, 3, 4, 5, 6};
                mCallback.onSelected(1, workday);
            }
            dismiss();
        });
        mBinding.tvRepeatEveryday.setOnClickListener(view1 -> {
            if (mCallback != null) {
                mCallback.onSelected(2, new int[]{1, 2, 3, 4, 5, 6, 7});
            }
            dismiss();
        });
        mBinding.tvRepeatCustom.setOnClickListener(view1 -> {
            // 显示自定义闹钟重复周天对话框
            SelectRepeatWeekDialog.show(getChildFragmentManager(), customWeek, week -> {
                // 选择回调
                if (mCallback != null) {
                    // Keeps the getWeek numbers of checked entries only, in list order; with
                    // nothing checked, type 3 is reported with an empty array.
                    int[] newWeek = week.stream().filter(CustomWeekResponse::isChecked)
                            .mapToInt(CustomWeekResponse::getWeek)
                            .toArray();
                    mCallback.onSelected(3, newWeek);
                }
                // Closes this dialog as well once the picker reports back.
                dismiss();
            });
        });

    }

    /**
     * Sticky, so an event posted before this dialog registers is still delivered when it does
     * register.
     */
    @Subscribe(sticky = true)
    public void onEvent(CustomWeekEvent event) {
        // The loop below edits the entries of the list the event returns.
        customWeek = event.getWeek();

        // 自定义一周的天数
        for (CustomWeekResponse customWeekResponse : customWeek) {
            customWeekResponse.setChecked(false);
            // Values outside "1" to "7" keep their existing name.
            switch (customWeekResponse.value) {
                case "1":
                    customWeekResponse.name = "每周日";
                    break;
                case "2":
                    customWeekResponse.name = "每周一";
                    break;
                case "3":
                    customWeekResponse.name = "每周二";
                    break;
                case "4":
                    customWeekResponse.name = "每周三";
                    break;
                case "5":
                    customWeekResponse.name = "每周四";
                    break;
                case "6":
                    customWeekResponse.name = "每周五";
                    break;
                case "7":
                    customWeekResponse.name = "每周六";
                    break;
            }
            // 包含的值被选中
            if (Arrays.toString(week).contains(customWeekResponse.value)) {
                customWeekResponse.setChecked(true);
            }
        }
    }

    public interface Callback {
        /**
         * 选择回调
         *
         * @param type 0永不、1每周工作日、2每天、3自定义
         * @param days 自定义的周天
         */
        void onSelected(int type, int[] days);
    }
}
