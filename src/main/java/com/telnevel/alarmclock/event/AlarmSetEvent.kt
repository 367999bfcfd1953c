/*
 * Passes a single time value as a String, fixed at construction.
 */
package com.telnevel.alarmclock.event

class AlarmSetEvent(val time: String)
