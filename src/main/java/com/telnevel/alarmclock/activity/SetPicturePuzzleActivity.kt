/*
 * Lets the user choose a difficulty on the seek bar and a count on the wheel, and fetches puzzles
 * from alarmsetpicture/info again on every change. Each non-null response overwrites the single
 * taskDetail with the difficulty, the count and the puzzle list, and the first puzzle's image
 * loads on a background thread. Save hands taskDetail back as a sticky SetTaskEvent. Preview
 * instead adds it to a deep copy of the intent's "alarm", stores that copy and starts
 * AlarmService.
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
import com.telnevel.alarmclock.bean.PicPuzzleResponse
import com.telnevel.alarmclock.databinding.ActivitySetPicturePuzzleTaskBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.SetTaskEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.service.AlarmService
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.loadBitmap

import org.greenrobot.eventbus.EventBus

/**
 * Builds one picture puzzle AlarmTask (type 7) from the server and returns it through a sticky
 * SetTaskEvent. The screen stays hidden until the first non-null response arrives; it shows the
 * first puzzle's image.
 */
class SetPicturePuzzleActivity : ViewBindingActivity<ActivitySetPicturePuzzleTaskBinding>() {
    /**
     * Sent as "type"; the seek bar keeps it at progress + 1.
     */
    private var difficulty = 1
    /**
     * Sent as "selectNum"; setWheel replaces the default 3 with the shown wheel item before the
     * first request.
     */
    private var selectNum = 3
    private val path = "alarmsetpicture/info"
    /**
     * One task object for the screen's life. Every response rewrites it in place, so save and
     * preview hand over whatever the last response set.
     */
    private val taskDetail by lazy { AlarmTask() }
    /**
     * URL of the most recently requested image; showImage compares against it to drop results that
     * arrive too late.
     */
    private var imageUrl: String? = null

    override fun getBinding(inflater: LayoutInflater): ActivitySetPicturePuzzleTaskBinding {
        return ActivitySetPicturePuzzleTaskBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.wheelView.apply {
            setItemsVisibleCount(3)
            setTextSize(32f)
            setDividerColor(Color.parseColor("#ffffff"))
            setOnItemSelectedListener {
                // The wheel index is zero-based and the items read "1".."num".
                this@SetPicturePuzzleActivity.selectNum = it + 1
                getTask()
            }
        }
        mBinding.root.hide()
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0, 1 and anything higher map to difficulty 1, 2 and 3; the shown image
                // follows the refetched puzzles.
                difficulty = progress + 1
                getTask()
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
                // A deep copy, so the preview flag and the added task leave the intent's alarm
                // untouched; the task object itself is shared, not copied.
                val preAlarm = copy()
                preAlarm.isPreview = true
                preAlarm.taskList.add(taskDetail)
                Database.init(this@SetPicturePuzzleActivity)
                Database.create(preAlarm)
                EventBus.getDefault().postSticky(AlarmComingEvent(preAlarm))
                startService(Intent(mContext, AlarmService::class.java))
            }
        }
        mBinding.tvSave.setOnClickListener {
            // Sticky, so a subscriber that registers after this screen finishes still receives the
            // task.
            EventBus.getDefault().postSticky(SetTaskEvent(taskDetail))
            setResult(RESULT_OK)
            finish()
        }
        // setWheel must run before getTask, so the first request uses the count of the item
        // actually shown.
        setWheel()
        getTask()
    }

    private fun setWheel() {
        val num = intent.getIntExtra("num", 3)
        val data = List(num) { (it + 1).toString() }
        mBinding.wheelView.adapter = ArrayWheelAdapter(data)
        // Item 2 is "3" when num is at least 3; the count follows the item actually shown.
        mBinding.wheelView.setCurrentItem(2)
        selectNum = mBinding.wheelView.currentItem + 1
    }

    private fun getTask() {
        // Captured now, so the task records the count this request asked for even if the wheel
        // moves before the reply.
        val count = selectNum
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, path, JSONObject())
        requestEntity.method = 0
        requestEntity.putParam("type", difficulty.toString())
        requestEntity.putParam("selectNum", count.toString())
        TelneVelHttpManager.requestNet(
            this, requestEntity,
            object : TelneVelHttpManager.NetCallBack<List<PicPuzzleResponse>, ErrorMessage<*>> {
                override fun onLoadSuccess(response: List<PicPuzzleResponse>?) {
                    // A null body changes nothing: the screen stays hidden if no response has
                    // arrived yet, and taskDetail keeps its last values.
                    if (response == null) {
                        return
                    }
                    mBinding.root.show()
                    taskDetail.apply {
                        // 7 marks the picture puzzle task.
                        type = 7
                        // Inside apply the bare name means the task's property, so the activity's
                        // value needs the qualifier.
                        difficulty = this@SetPicturePuzzleActivity.difficulty
                        selectNum = count
                        picPuzzleResponse = response
                    }
                    // An empty list still updates the task but leaves the previous image in place.
                    response.firstOrNull()?.let { showImage(it.url) }
                }

                override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                    return false
                }
            },
            true
        )
    }

    /**
     * Loads the image off the main thread. A failed load
     * leaves the previous image.
     */
    private fun showImage(url: String) {
        // Set before the thread starts, so a later call replaces it and this load's result is
        // discarded.
        imageUrl = url
        Thread {
            val bitmap = loadBitmap(url)
            runOnUiThread {
                // Only the latest requested image is shown.
                if (bitmap != null && !isDestroyed && url == imageUrl) {
                    mBinding.originalImage.setImageBitmap(bitmap)
                }
            }
        }.start()
    }
}
