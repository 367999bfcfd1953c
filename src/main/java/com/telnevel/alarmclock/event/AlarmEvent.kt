/*
 * Holds one Alarm, fixed at construction, as its only payload.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.Alarm

class AlarmEvent(val alarm: Alarm)
