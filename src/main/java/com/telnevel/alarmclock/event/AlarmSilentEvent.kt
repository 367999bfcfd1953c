/*
 * An empty marker class, so receivers act on its type alone.
 */
package com.telnevel.alarmclock.event

class AlarmSilentEvent
