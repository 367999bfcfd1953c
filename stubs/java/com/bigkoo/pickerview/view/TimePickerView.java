// Stand-in for the pickerview library (com.bigkoo.pickerview), which no registry here serves.
// Written from the app's calls; only the members the app uses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with "取消" and "确定" over a 24-hour TimePicker. "确定" hands the chosen time to
 * the listener and closes; "取消" and back just close.
 */
public class TimePickerView {
    private final Calendar date;
    private final TimePicker timePicker;
    private final Dialog dialog;

    public TimePickerView(Context context, Calendar date, OnTimeSelectListener selectListener,
            OnTimeSelectChangeListener changeListener) {
        this.date = (Calendar) date.clone();
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        if (changeListener != null) {
            timePicker.setOnTimeChangedListener(
                    (view, hour, minute) -> changeListener.onTimeSelectChanged(getTime()));
        }

        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(timePicker);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // show() was given no view, so the listener gets null for it, as in the library.
            if (selectListener != null) {
                selectListener.onTimeSelect(getTime(), null);
            }
            dismiss();
        });
    }

    /** The initial date with the picker's hour and minute. */
    private Date getTime() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        calendar.set(Calendar.MINUTE, timePicker.getMinute());
        return calendar.getTime();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
