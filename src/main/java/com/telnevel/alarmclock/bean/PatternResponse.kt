/*
 * Maps a gesture record's gesture_data and alarm_hand_id keys through fastjson, while type has no
 * key and starts at 1.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class PatternResponse : Serializable {
    @JSONField(name = "gesture_data")
    lateinit var gestureData: String
    @JSONField(name = "alarm_hand_id")
    lateinit var id: String

    var type: Int = 1
}
