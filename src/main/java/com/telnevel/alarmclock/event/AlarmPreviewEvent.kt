/*
 * Carries a single Alarm whose reference is set once in the constructor.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.Alarm

class AlarmPreviewEvent(val alarm: Alarm)
