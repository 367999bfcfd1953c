/*
 * Has no fields, so its class alone signals that the event happened.
 */
package com.telnevel.alarmclock.event

class AlarmCompleteEvent
