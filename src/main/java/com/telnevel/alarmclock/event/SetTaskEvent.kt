/*
 * Holds one AlarmTask, set in the constructor, as its only field.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.bean.AlarmTask

class SetTaskEvent(val task: AlarmTask)
