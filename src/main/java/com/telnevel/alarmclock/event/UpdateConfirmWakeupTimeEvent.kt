/*
 * Carries a single Int number, fixed at construction, as its payload.
 */
package com.telnevel.alarmclock.event

class UpdateConfirmWakeupTimeEvent(val number: Int)
