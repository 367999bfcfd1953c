/*
 * Holds one Alarm, set in the constructor, as its only field.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.Alarm

class DoTaskEvent(val alarm: Alarm)
