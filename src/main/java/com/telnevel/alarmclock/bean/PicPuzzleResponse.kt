/*
 * Maps the main_image_url and alarm_image_id JSON keys through fastjson, while the unbound type
 * starts at 1.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class PicPuzzleResponse : Serializable {
    @JSONField(name = "main_image_url")
    lateinit var url: String
    @JSONField(name = "alarm_image_id")
    lateinit var id: String

    var type: Int = 1
}
