/*
 * Carries no data, so the event's type alone is the whole message.
 */
package com.telnevel.alarmclock.event

class AlarmClearEvent
