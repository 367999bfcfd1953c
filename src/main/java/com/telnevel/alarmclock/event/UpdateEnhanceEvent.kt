/*
 * Bundles an enhanceTime Int with the isSpeak and isSpare flags, all read-only.
 */
package com.telnevel.alarmclock.event

class UpdateEnhanceEvent(val enhanceTime: Int, val isSpeak: Boolean, val isSpare: Boolean)
