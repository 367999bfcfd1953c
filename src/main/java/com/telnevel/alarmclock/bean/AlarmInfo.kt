/*
 * Carries one alarm's settings as nullable strings. Fastjson reads and writes each one under the
 * snake_case key named in its JSONField annotation. The class is Serializable, so the whole object
 * can be stored or passed on.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

//设置闹钟实体
class AlarmInfo : Serializable {
    @JSONField(name = "alarm_id")
    var alarmId: String? = null

    @JSONField(name = "user_id")
    var userId: String? = null

    @JSONField(name = "alarm_time")
    var alarmTime: String? = null

    @JSONField(name = "repeat_type")
    var repeatType: String? = null

    @JSONField(name = "repeat_type_week")
    var repeatTypeWeek: String? = null

    @JSONField(name = "add_alarm_switch")
    var addAlarmSwitch: String? = null


    /**
     * This field and the two stop-ring fields below start with preset strings instead of null.
     * When fastjson builds an object from JSON that lacks those keys, the presets remain.
     */
    @JSONField(name = "add_alarm_time")
    var addAlarmTime: String? = "1"

    @JSONField(name = "stop_ring_switch")
    var stopRingSwitch: String? = "0"


    @JSONField(name = "stop_ring_again_time")
    var stopRingAgainTime: String? = "0"

    @JSONField(name = "stop_ring_again_num")
    var stopRingAgainNum: String? = null

    @JSONField(name = "device_id")
    var deviceId: String? = null

    @JSONField(name = "add_alarm_url")
    var addAlarmUrl: String? = null // 网络音频路径

    @JSONField(name = "add_alarm_output")
    var addAlarmOutput: String? = null


    @JSONField(name = "add_alarm_read")
    var addAlarmRead: String? = null

    @JSONField(name = "music_url")
    var musicUrl: String? = null

    @JSONField(name = "music_status")
    var musicStatus: String? = null

    @JSONField(name = "wake_up_sure")
    var wakeUpSure: String? = null //唤醒后是否确认

    @JSONField(name = "task_type")
    var taskType: String? = null
}
