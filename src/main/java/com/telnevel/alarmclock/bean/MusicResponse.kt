/*
 * Holds one item-detail record parsed by fastjson, with each property bound to the JSON key named
 * in its JSONField annotation. It is Serializable, so a whole instance can be written out with
 * Java serialization.
 */
package com.telnevel.alarmclock.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class MusicResponse : Serializable {
    /**
     * Every lateinit String here throws UninitializedPropertyAccessException if it is read before
     * the parser or a caller sets it.
     */
    @JSONField(name = "F_ItemDetailId")
    lateinit var detailId: String
    @JSONField(name = "F_ItemCode")
    lateinit var itemCode: String
    @JSONField(name = "F_ItemName")
    lateinit var itemName: String
    @JSONField(name = "F_ItemValue")
    lateinit var itemValue: String
    @JSONField(name = "F_Description")
    lateinit var description: String
    @JSONField(name = "F_QuickQuery")
    lateinit var quickQuery: String
    @JSONField(name = "F_SimpleSpelling")
    lateinit var simpleSpelling: String
    @JSONField(name = "F_LgMarkCode")
    lateinit var lgMarkCode: String
    @JSONField(name = "F_LgMarkName")
    lateinit var lgMarkName: String

    @JSONField(name = "F_EnabledMark")
    lateinit var enabledMark: String
    @JSONField(name = "F_IsDefault")
    lateinit var isDefault: String
    @JSONField(name = "F_SortCode")
    lateinit var sortCode: String
    @JSONField(name = "F_ParentId")
    lateinit var parentId: String
    @JSONField(name = "F_ItemId")
    lateinit var itemId: String
    /**
     * Has no JSONField key name and starts as false.
     */
    var isSelected: Boolean = false

}
