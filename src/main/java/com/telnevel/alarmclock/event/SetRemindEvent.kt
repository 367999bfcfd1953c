/*
 * Passes one remind String, fixed at construction, as its only payload.
 */
package com.telnevel.alarmclock.event

class SetRemindEvent(val remind: String)
