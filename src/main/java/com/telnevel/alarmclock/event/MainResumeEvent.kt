/*
 * A marker class with no fields, so only its type carries meaning.
 */
package com.telnevel.alarmclock.event

class MainResumeEvent
