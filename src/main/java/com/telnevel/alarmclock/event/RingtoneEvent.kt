/*
 * Carries a read-only List of MusicResponse items as its payload.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.bean.MusicResponse

class RingtoneEvent(val ringtone: List<MusicResponse>)
