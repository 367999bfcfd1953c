/*
 * Holds one arithmetic question mapped by fastjson. The operands, their type codes, the bracket
 * flags and the expected answer are ints defaulting to 0. The expression text is lateinit and
 * throws if read before the JSON sets it.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class MathResponse : Serializable {
    @JSONField(name = "alarm_math_id")
    lateinit var id: String

    @JSONField(name = "num_type_first")
    var numTypeFirst = 0
    @JSONField(name = "num_first")
    var numFirst = 0

    @JSONField(name = "num_type_two")
    var numTypeTwo = 0

    @JSONField(name = "num_two")
    var numTwo = 0

    @JSONField(name = "left_bracket_status")
    var leftBracket = 0

    @JSONField(name = "right_bracket")
    var rightBracket = 0

    @JSONField(name = "num_third")
    var numThird = 0

    @JSONField(name = "num_answer")
    var numAnswer = 0

    @JSONField(name = "math_str")
    lateinit var mathStr: String
    var type = 1
}
