package com.telnevel.alarmclock.event

/**
 * The next alarm's time for the main screen's countdown; empty when no alarm is set.
 */
class StringEvent(val text: String)
