/*
 * Four required strings filled by fastjson. Because they are lateinit, any string the JSON leaves
 * unset throws when read.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class BlessResponse : Serializable {
    @JSONField(name = "state")
    lateinit var state: String

    @JSONField(name = "content")
    lateinit var content: String

    @JSONField(name = "sign")
    lateinit var sign: String

    @JSONField(name = "id")
    lateinit var id: String
}
