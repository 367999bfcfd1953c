/*
 * Lets the user choose how many poem items an alarm task uses, fetches matching poems from the
 * server, and previews or saves the resulting task. Each wheel selection calls getTask. A
 * successful response fills the single shared taskDetail in place, so Preview and Save both carry
 * whatever the last successful response wrote. The screen stays hidden until the first such
 * response arrives.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.PoemResponse
import com.telnevel.alarmclock.databinding.ActivitySetPoemTaskBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.SetTaskEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.service.AlarmService
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import org.greenrobot.eventbus.EventBus

class SetPoemTaskActivity : ViewBindingActivity<ActivitySetPoemTaskBinding>() {

    /**
     * Sent as the "type" request parameter and copied into the task; nothing in this class changes
     * it from 1.
     */
    private var difficulty = 1
    private val path = "alarmsetpoms/info"
    /**
     * One instance lasts for the activity's lifetime; each successful fetch overwrites its fields
     * rather than creating a new task.
     */
    private val taskDetail: AlarmTask by lazy { AlarmTask() }

    override fun getBinding(inflater: LayoutInflater): ActivitySetPoemTaskBinding {
        return ActivitySetPoemTaskBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.wheelView.run {
            setItemsVisibleCount(3)
            setTextSize(32f)
            setDividerColor(Color.parseColor("#ffffff"))
            // Wheel positions start at zero while the items start at "1", so position 0 requests
            // selectNum 1.
            setOnItemSelectedListener { index ->
                getTask(index + 1)
            }
        }
        // The root stays hidden until onLoadSuccess shows it, so nothing can be tapped before
        // taskDetail has been filled at least once.
        mBinding.root.hide()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvPreview.setOnClickListener {
            val alarm = intent.getSerializableExtra("alarm") as Alarm
            // The preview runs on a copy flagged isPreview, which is stored in the database and
            // posted as a sticky event so AlarmService can pick it up after it starts.
            alarm.copy().also { newAlarm ->
                newAlarm.isPreview = true
                newAlarm.taskList.add(taskDetail)
                Database.init(this)
                Database.create(newAlarm)
                EventBus.getDefault().postSticky(AlarmComingEvent(newAlarm))
                val intent = Intent(mContext, AlarmService::class.java)
                startService(intent)
            }
        }
        mBinding.tvSave.setOnClickListener {
            // The event is sticky, so a subscriber that registers after this activity finishes
            // still receives the task.
            EventBus.getDefault().postSticky(SetTaskEvent(taskDetail))
            setResult(RESULT_OK)
            finish()
        }
        setWheel()
        getTask()
    }

    private fun setWheel() {
        val size = intent.getIntExtra("num", 3)
        val list = List(size) { it + 1 }
        mBinding.wheelView.adapter = ArrayWheelAdapter(list.map { it.toString() })
        // Index 2 is the item "3", which matches the default selectNum of the first getTask call
        // in onCreate.
        mBinding.wheelView.currentItem = 2
    }

    private fun getTask(selectNum: Int = 3) {
        val jsonObject = JSONObject()
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, path, jsonObject)
        requestEntity.method = 0
        requestEntity.putParam("type", difficulty.toString())
        requestEntity.putParam("selectNum", selectNum.toString())
        TelneVelHttpManager.requestNet(this, requestEntity, object : TelneVelHttpManager.NetCallBack<List<PoemResponse>?, ErrorMessage<*>> {
            override fun onLoadSuccess(response: List<PoemResponse>?) {
                // A null response leaves taskDetail unchanged and the root hidden.
                response ?: return
                mBinding.root.show()
                taskDetail.type = 3
                taskDetail.difficulty = difficulty
                taskDetail.selectNum = selectNum
                taskDetail.poemResponses = response
            }

            override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                return false
            }
        }, true)
    }

}
