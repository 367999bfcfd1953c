/*
 * Lets the user set up a pattern wake-up task. The seek bar sets a difficulty and the size of the
 * example grid, the wheel sets a count, and each change asks the server for pattern data. Each
 * successful response is written into one shared AlarmTask of type 2. Save returns it through a
 * sticky SetTaskEvent, and Preview adds it to a copy of the alarm before starting AlarmService.
 * The lock pattern view shows an example for the chosen level, drawn through delayed posts on that
 * view.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.PatternResponse
import com.telnevel.alarmclock.databinding.ActivitySetPatternTaskBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.SetTaskEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.service.AlarmService
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show

import org.greenrobot.eventbus.EventBus

class SetPatternTaskActivity : ViewBindingActivity<ActivitySetPatternTaskBinding>() {
    /**
     * Starts at 1, and each seek bar move sets it to progress + 1. It is sent as the request's
     * type parameter.
     */
    private var difficulty = 1
    private val path = "alarmsethand/info"
    /**
     * There is one instance for the activity's lifetime, and each successful response overwrites
     * its fields in place.
     */
    private val taskDetail by lazy { AlarmTask() }
    override fun getBinding(inflater: LayoutInflater): ActivitySetPatternTaskBinding {
        return ActivitySetPatternTaskBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.wheelView.show()
        mBinding.wheelView.apply {
            setItemsVisibleCount(3)
            setTextSize(32f)
            setDividerColor(Color.parseColor("#ffffff"))
            setOnItemSelectedListener {
                getTask(it + 1)
            }
        }
        // The wheel was made visible above, but the whole screen stays hidden until getTask's
        // first non-null response calls show.
        mBinding.root.hide()
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                difficulty = progress + 1
                // The wheel index is zero-based, so index 2 requests selectNum 3.
                getTask(mBinding.wheelView.currentItem + 1)
                // Progress 0 gives grid size 3 with a five-point example, and progress 1 gives
                // size 4 with nine points. Anything higher gives size 5 with twelve points.
                val (num, array) = when (progress) {
                    0 -> {
                        3 to intArrayOf(1, 2, 3, 6, 9)
                    }

                    1 -> {
                        4 to intArrayOf(4, 3, 2, 1, 6, 11, 16, 12, 8)
                    }

                    else -> {
                        5 to intArrayOf(5, 4, 3, 2, 1, 7, 13, 19, 20, 25, 24, 23)
                    }
                }
                setSlideView(num, array)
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
                Database.init(this@SetPatternTaskActivity)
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
        // Shows the same grid and example as progress 0, so a level-1 example is visible before
        // the seek bar is touched. It is posted 200 ms later rather than run inline.
        mBinding.lockPatternView.postDelayed({
            setSlideView(3, intArrayOf(1, 2, 3, 6, 9))
        }, 200)
        setWheel()
        getTask()
    }

    /**
     * setNum runs at once, and the example is posted on the view 100 ms later. Within one call,
     * showExamplePattern therefore always follows the size change.
     */
    private fun setSlideView(num: Int, array: IntArray) {
        mBinding.apply {
            lockPatternView.setNum(num)
            lockPatternView.postDelayed({
                lockPatternView.showExamplePattern(array)
            }, 100)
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
            object : TelneVelHttpManager.NetCallBack<List<PatternResponse>?, ErrorMessage<*>> {
                override fun onLoadSuccess(response: List<PatternResponse>?) {
                    // A null body leaves the task unchanged and the screen hidden.
                    if (response == null) {
                        return
                    }
                    mBinding.root.show()
                    taskDetail.apply {
                        type = 2
                        difficulty = this@SetPatternTaskActivity.difficulty
                        this.selectNum = selectNum
                        patternResponses = response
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
