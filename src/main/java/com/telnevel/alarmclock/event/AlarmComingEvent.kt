/*
 * Carries a single read-only Alarm reference as its whole payload.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.Alarm

class AlarmComingEvent(val alarm: Alarm)
