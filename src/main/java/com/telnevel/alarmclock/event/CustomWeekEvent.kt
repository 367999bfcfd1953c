/*
 * Carries a read-only List of CustomWeekResponse items as its payload.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.bean.CustomWeekResponse

class CustomWeekEvent(val week: List<CustomWeekResponse>)
