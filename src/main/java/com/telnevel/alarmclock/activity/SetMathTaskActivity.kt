/*
 * Lets the user set up a math wake-up task. The seek bar picks a difficulty and the wheel picks a
 * count, and each change asks the server for matching math problems. Each successful response is
 * written into one shared AlarmTask. Save returns whatever the last successful request stored,
 * through a sticky SetTaskEvent. Preview adds that task to a copy of the alarm, then starts
 * AlarmService.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.SeekBar

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.MathResponse
import com.telnevel.alarmclock.databinding.ActivitySetMathTaskBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.SetTaskEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.service.AlarmService
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show

import org.greenrobot.eventbus.EventBus

class SetMathTaskActivity : ViewBindingActivity<ActivitySetMathTaskBinding>() {
    /**
     * Starts at 1, and each seek bar move sets it to progress + 1. It is sent as the request's
     * type parameter.
     */
    private var difficulty = 1

    private val path = "alarmsetmath/info"
    /**
     * There is one instance for the activity's lifetime, and each successful response overwrites
     * its fields in place.
     */
    private val taskDetail by lazy { AlarmTask() }
    override fun getBinding(inflater: LayoutInflater): ActivitySetMathTaskBinding {
        return ActivitySetMathTaskBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.wheelView.apply {
            setItemsVisibleCount(3)
            setTextSize(32f)
            setDividerColor(Color.parseColor("#ffffff"))
            setOnItemSelectedListener {
                getTask(it+1)
            }
        }
        // The screen is shown only by getTask's first non-null response, so Save and Preview can't
        // be pressed before the task has been filled once.
        mBinding.root.hide()
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                difficulty = progress+1
                // The wheel index is zero-based, so index 2 requests selectNum 3.
                getTask(mBinding.wheelView.currentItem + 1)
                // The sample question only shows what the level looks like. The server's problems
                // are not displayed here.
                val question = when (progress) {
                    0 -> { "5+6=？" }
                    1 -> { "5+10+108=？" }
                    else -> { "20×30×500=？" }
                }
                mBinding.tvQuestion.text = question
                adjustTextSize(question)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvPreview.setOnClickListener {
            (intent.getSerializableExtra("alarm") as Alarm).apply {
                // The preview runs on a copy flagged isPreview, with the current task appended and
                // stored through Database before the sticky AlarmComingEvent is posted.
                val preAlarm = copy()
                preAlarm.isPreview = true
                preAlarm.taskList.add(taskDetail)
                Database.init(this@SetMathTaskActivity)
                Database.create(preAlarm)
                EventBus.getDefault().postSticky(AlarmComingEvent(preAlarm))
                startService(Intent(mContext, AlarmService::class.java))
            }
        }
        mBinding.tvSave.setOnClickListener {
            // A sticky post keeps the event for subscribers that register after this activity has
            // finished.
            EventBus.getDefault().postSticky(SetTaskEvent(taskDetail))
            setResult(RESULT_OK)
            finish()
        }
        setWheel()
        getTask()
    }

    /**
     * For example, "5+6=？" (5 chars) and "5+10+108=？" (10) stay at 48sp, while "20×30×500=？" (11)
     * drops to 37sp.
     */
    private fun adjustTextSize(input: String) {
        if (input.length > 10) {
            mBinding.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37f)
        } else {
            mBinding.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
        }
    }


    private fun setWheel() {
        // The wheel is filled with "1" to "num", taking num from the "num" extra (3 if it is
        // absent). It then selects index 2, the item "3".
        val num = intent.getIntExtra("num", 3)
        val data = mutableListOf<Int>().apply {
            for (i in 0 until num) {
                add(i + 1)
            }
        }
        val mAdapter = ArrayWheelAdapter(data.map { it.toString() })
        mBinding.wheelView.adapter = mAdapter
        mBinding.wheelView.setCurrentItem(2)
    }

    /**
     * The default of 3 matches the preselected wheel item. The callback copies difficulty as it
     * stands when the response arrives, but selectNum as passed to this call.
     */
    private fun getTask(selectNum: Int = 3) {
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, path, JSONObject())
        requestEntity.method = 0
        requestEntity.putParam("type", difficulty.toString())
        requestEntity.putParam("selectNum", selectNum.toString())
        TelneVelHttpManager.requestNet(
            this, requestEntity,
            object : TelneVelHttpManager.NetCallBack<List<MathResponse>?, ErrorMessage<*>> {
                override fun onLoadSuccess(response: List<MathResponse>?) {
                    // A null body leaves the task unchanged and the screen hidden.
                    if (response == null) {
                        return
                    }
                    mBinding.root.show()
                    taskDetail.apply {
                        type = 1
                        difficulty = this@SetMathTaskActivity.difficulty
                        this.selectNum = selectNum
                        mathResponses = response
                    }
                }

                override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                    return false
                }

            },
            true
        )
    }
}
