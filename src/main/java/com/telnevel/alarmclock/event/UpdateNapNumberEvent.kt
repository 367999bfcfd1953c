/*
 * Carries one Int number, set in the constructor, as its only field.
 */
package com.telnevel.alarmclock.event

class UpdateNapNumberEvent(val number: Int)
