/*
 * Bundles a task's difficulty and question count, both defaulting to 1, with one optional answer
 * list per question kind and a preview flag.
 */
package com.telnevel.alarmclock.bean

import java.io.Serializable

class AlarmTask : Serializable {
    var alarmID: Int = 0
    var type: Int = 0
    var difficulty = 1  //题目难度
    var selectNum = 1  //题目数量

    var poemResponses: List<PoemResponse>?=null    //诗词答案
    var patternResponses: List<PatternResponse>?=null //图片谜题
    var mathResponses: List<MathResponse>?=null    //数学题
    var picPuzzleResponse: List<PicPuzzleResponse>?=null //拼图任务
    var isPreview = false    //是否为预览
}
