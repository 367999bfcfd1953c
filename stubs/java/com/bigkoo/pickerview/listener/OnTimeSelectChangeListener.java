// Stand-in for the pickerview library (com.bigkoo.pickerview), which no registry here serves.
// Written from the app's calls; only the members the app uses.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told each time the user moves the picker, before confirming. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
