/*
 * Wraps one current AlarmInfo and a list of later ones, both nullable and read by fastjson.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlarmInfoResponse : Serializable {


    @JSONField(name = "current_alarm_info")
    var currentAlarmInfo: AlarmInfo? = null // 当前闹钟

    @JSONField(name = "after_alarm_info_list")
    var afterAlarmInfoList: List<AlarmInfo>? = null // 下个闹钟
}
