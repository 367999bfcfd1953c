/*
 * Bundles an enable flag with the napNumber and time Ints, all fixed at construction.
 */
package com.telnevel.alarmclock.event

class UpdateAgainRingEvent(val enable: Boolean, val napNumber: Int, val time: Int)
