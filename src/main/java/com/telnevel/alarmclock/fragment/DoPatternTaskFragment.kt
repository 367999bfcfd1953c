/*
 * Runs a pattern-drawing alarm task inside DoTaskActivity. The patterns come from the task
 * arguments and are then replaced by a server request when it returns a non-empty list. Each
 * pattern is first played as an animation, and then the user's drawing is compared with it. A
 * match advances both the local index and the activity's shared taskProgress, and the activity
 * moves on after the last pattern. A repeating 20-second countdown refetches the patterns each
 * time it runs out, and a toggle button posts silent events.
 */
package com.telnevel.alarmclock.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.activity.DoTaskActivity
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.PatternResponse
import com.telnevel.alarmclock.databinding.FragmentDoPatternTaskBinding
import com.telnevel.alarmclock.event.AlarmSilentEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.LockPatternView
import com.telnevel.alarmclock.utils.log
import com.telnevel.alarmclock.utils.show
import org.greenrobot.eventbus.EventBus

class DoPatternTaskFragment : ViewBindingFragment<FragmentDoPatternTaskBinding>() {

    /**
     * Requires the host activity to be DoTaskActivity; any other host throws on first use.
     */
    private val doTaskActivity by lazy {
        requireActivity() as DoTaskActivity
    }
    private lateinit var task: AlarmTask
    /**
     * Position in patternList of the pattern currently being solved; it is never reset, so a
     * refetch keeps the same position in the new list.
     */
    var index = 0
    var total = 1
    var patternList = listOf<PatternResponse>()
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDoPatternTaskBinding {
        return FragmentDoPatternTaskBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is cast to a non-null type, so a missing "task" entry throws here.
        task = arguments?.getSerializable("task") as AlarmTask
        // With no patterns the method stops here, so no listeners, request or countdown are set
        // up.
        patternList = task.patternResponses ?: return
        total = patternList.size
        mBinding.progress.max = doTaskActivity.taskProgressMax
        mBinding.ivSilent.setOnClickListener {
            setSilent()
        }
        if (task.isPreview) {
            mBinding.tvExit.show()
            mBinding.tvExit.setOnClickListener {
                Database.deleteEntry(task.alarmID)
                doTaskActivity.finishTaskActivity()
            }
        }
        getTask()
    }

    private fun getTask() {
        val requestEntity = RequestBodyEntity(
            TelneVelHttpManager.HOST,
            "alarmsethand/info",
            JSONObject()
        )
        requestEntity.method = 0
        requestEntity.putParam("type", task.difficulty.toString())
        requestEntity.putParam("selectNum", task.selectNum.toString())

        TelneVelHttpManager.requestNet(
            doTaskActivity,
            requestEntity,
            object : TelneVelHttpManager.NetCallBack<List<PatternResponse>?, ErrorMessage<*>> {
                override fun onLoadSuccess(response: List<PatternResponse>?) {
                    // A null or empty response keeps the patterns from the arguments, and the
                    // question is shown after success or failure alike.
                    if (response?.isNotEmpty() == true) {
                        patternList = response
                    }
                    setQuestion()
                }

                override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                    setQuestion()
                    return false
                }
            }, true
        )
    }

    private fun setQuestion() {
        // Waits 100 ms before restarting the countdown and drawing the current pattern.
        mBinding.lockPatternView.postDelayed({
            startCountDown()
            val item = patternList[index]
            // Maps type 2 to 4, type 3 to 5 and any other type to 3; the result is passed to
            // LockPatternView.setNum.
            val num = when (item.type) {
                2 -> 4
                3 -> 5
                else -> 3
            }
            log("setNum", num.toString())
            mBinding.lockPatternView.setNum(num)
            setSlideView(item)
        }, 100)
    }

    private fun setSilent() {
        // The view's tag holds the toggle state: null selects the ic_nosilent icon and sets the
        // tag, and a non-null tag selects the ic_silent icon and clears it. Each toggle posts one
        // AlarmSilentEvent.
        if (mBinding.ivSilent.tag == null) {
            mBinding.ivSilent.setImageResource(R.drawable.ic_nosilent)
            mBinding.ivSilent.tag = 1
        } else {
            mBinding.ivSilent.setImageResource(R.drawable.ic_silent)
            mBinding.ivSilent.tag = null
        }
        EventBus.getDefault().post(AlarmSilentEvent())
    }

    private var isPause = false
    internal fun setSlideView(item: PatternResponse) {
        // For example, taskProgress 0 and taskProgressMax 3 show "1/3".
        mBinding.tvProgress.text = "%s/%s".format(doTaskActivity.taskProgress + 1, doTaskActivity.taskProgressMax)
        mBinding.progress.progress = doTaskActivity.taskProgress + 1
        log("图案", item.gestureData)
        // Turns gestureData such as "1,5,9" into [1,5,9] and the answer "159". Any non-numeric
        // entry makes toInt throw.
        val patterns = item.gestureData.split(",").map { it.toInt() }.toIntArray()
        val patternPassword = StringBuilder()
        patterns.forEach {
            patternPassword.append(it)
        }
        val answer = patternPassword.toString()
        // Replaces the previous listener, so only the current pattern's answer is checked.
        mBinding.lockPatternView.setOnPatternChangeListener(object : LockPatternView.OnPatternChangeListener{
            override fun onPatternStarted(isStarted: Boolean) = Unit
            override fun onPatternChange(pattern: String) {
                // The drawn pattern must match the joined digit string exactly; a mismatch shows a
                // tip and clears the drawing.
                if (pattern == answer) {
                    index++
                    doTaskActivity.taskProgress++
                    if (index < total) {
                        setSlideView(patternList[index])
                    } else {
                        doTaskActivity.showNextTask()
                    }
                } else {
                    mBinding.tvTip.text = "点错了 请再试一次"
                    mBinding.lockPatternView.clearImage()
                }
            }
        })
        mBinding.lockPatternView.isPreview = true
        // Plays the example at 300 ms per point while isPreview blocks input.
        mBinding.lockPatternView.showExamplePatternDynamic(patterns, 300)
        // Waits until the animation has finished, for example 300 + 4 × 300 = 1500 ms for four
        // points. If the fragment is paused when this fires, the reset is skipped and the view
        // stays in preview.
        mBinding.lockPatternView.postDelayed({
            if (isPause) {
                return@postDelayed
            }
            mBinding.tvTip.text = "滑动进行解锁"
            mBinding.lockPatternView.clearImage()
            mBinding.lockPatternView.isPreview = false
        }, 300 + patterns.size * 300L)
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    private var mCountdownTimer: CountDownTimer? = null
    /**
     * Cancels any running timer first, so at most one countdown runs at a time.
     */
    private fun startCountDown() {
        mCountdownTimer?.cancel()
        mCountdownTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = (millisUntilFinished / 1000).toInt()

                // Stores whole seconds left; the bar is set to values from 19 down to 0.
                mBinding.pbCountdown.progress = secondsLeft
            }

            override fun onFinish() {
                mBinding.pbCountdown.progress = 0
                // Restarts the countdown and refetches. When the request finishes, setQuestion
                // restarts the timer again, and that cancels this one.
                startCountDown()
                getTask()
                // Puts the silent toggle back to its null-tag state, which posts one more event.
                if (mBinding.ivSilent.tag != null) {
                    setSilent()
                }
            }
        }
        mCountdownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that it does not tick after the fragment is destroyed.
        mCountdownTimer?.cancel()
    }
}
