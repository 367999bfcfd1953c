// Stand-in for the pickerview library (com.bigkoo.pickerview), which no registry here serves.
// Written from the app's calls; only the members the app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the time confirmed in a TimePickerView. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
