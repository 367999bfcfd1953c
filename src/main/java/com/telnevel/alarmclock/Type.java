/*
 * Defines an enum of eight named constants, with no fields or methods.
 */
package com.telnevel.alarmclock;

public enum Type {
    NULL, BOOLEAN, EditText, Ring, TIME, MULTIPLE_ImageButton, DelAlarm, PreAlarm
}
