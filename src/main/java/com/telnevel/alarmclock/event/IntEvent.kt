/*
 * Wraps a single Int number, fixed at construction, with no other data.
 */
package com.telnevel.alarmclock.event

class IntEvent(val number: Int)
