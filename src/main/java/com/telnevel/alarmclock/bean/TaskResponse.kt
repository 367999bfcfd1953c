/*
 * Maps F_ItemName and F_ItemValue into lateinit strings, and F_Description into an Int that starts
 * at 0.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class TaskResponse : Serializable{

    @JSONField(name = "F_ItemName")
    lateinit var name: String
    @JSONField(name = "F_ItemValue")
    lateinit var value: String
    @JSONField(name = "F_Description")
    var num: Int = 0
}
