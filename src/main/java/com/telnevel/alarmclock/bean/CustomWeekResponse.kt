/*
 * Describes one weekday option, a name and a numeric value string, with a checked flag set by hand
 * or by isToday.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CustomWeekResponse : Serializable {
    //自定义星期实体
    @JSONField(name = "F_ItemName")
    lateinit var name: String

    @JSONField(name = "F_ItemValue")
    lateinit var value: String
    private var isChecked = false
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    fun isChecked(): Boolean {
        return isChecked
    }
    /**
     * Sets the flag by membership: value "3" with day [1,3,5] becomes checked. A non-numeric value
     * throws here and in week.
     */
    fun isToday(day: IntArray) {
        isChecked = day.contains(value.toInt())
    }

    val week: Int
        get() = value.toInt()
}
