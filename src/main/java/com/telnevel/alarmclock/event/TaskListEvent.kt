/*
 * Carries a read-only List of TaskResponse items, named task, as its payload.
 */
package com.telnevel.alarmclock.event

import com.telnevel.alarmclock.bean.TaskResponse

class TaskListEvent(val task: List<TaskResponse>)
