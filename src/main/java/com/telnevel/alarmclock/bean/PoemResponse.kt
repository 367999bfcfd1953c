/*
 * Maps the pre_word, next_word and alarm_poms_id JSON keys through fastjson into lateinit strings,
 * while the unbound type starts at 1.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class PoemResponse : Serializable {
    @JSONField(name = "pre_word")
    lateinit var preWord: String
    @JSONField(name = "next_word")
    lateinit var nextWord: String
    @JSONField(name = "alarm_poms_id")
    lateinit var id: String

    var type: Int = 1
}
