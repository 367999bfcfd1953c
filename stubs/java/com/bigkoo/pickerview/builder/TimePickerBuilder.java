// Stand-in for the pickerview library (com.bigkoo.pickerview), which no registry here serves.
// Written from the app's calls; only the members the app uses.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the options of a TimePickerView. The stand-in always shows hours and minutes. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnTimeSelectChangeListener changeListener;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /** The initial time; the hidden fields (date, seconds) of the result come from it too. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Year, month, day, hours, minutes, seconds shown; the app asks only for hours and minutes. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** Cosmetic. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** Cosmetic. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** Cosmetic. */
    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, date == null ? Calendar.getInstance() : date,
                selectListener, changeListener);
    }
}
