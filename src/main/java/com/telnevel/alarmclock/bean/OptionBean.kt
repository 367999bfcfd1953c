package com.telnevel.alarmclock.bean

import java.io.Serializable

/**
 * One row of an option list; value is what the screen hands back, description carries extra data
 * such as a ringtone URL.
 */
class OptionBean(var name: String, var value: Int = 0) : Serializable {
    var description: String = ""
    var isChecked = false
}
