/*
 * Runs a poem-completion step inside DoTaskActivity: it shows the first part of a line and checks
 * the typed continuation against the expected text. Questions start from the task's poemResponses.
 * A network fetch then replaces them if it returns a non-empty list, and either outcome shows the
 * current question. Each correct answer advances index and the activity's shared taskProgress, and
 * after the last question control passes to showNextTask. A 40-second countdown restarts with
 * every question; when it expires, it refetches and turns the silent toggle back off if it is on.
 */
package com.telnevel.alarmclock.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.alibaba.fastjson.JSONObject
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.activity.DoTaskActivity
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.PoemResponse
import com.telnevel.alarmclock.databinding.FragmentDoPoemTaskBinding
import com.telnevel.alarmclock.event.AlarmSilentEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.AlertUtils
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.hide
import org.greenrobot.eventbus.EventBus

class DoPoemTaskFragment : ViewBindingFragment<FragmentDoPoemTaskBinding>() {

    private lateinit var task: AlarmTask
    private lateinit var poemList: List<PoemResponse>

    private val taskActivity: DoTaskActivity by lazy {
        requireActivity() as DoTaskActivity
    }

    /**
     * Set from poemList.size once the task's list is known. It decides when the last question has
     * been answered.
     */
    private var total = 1
    /**
     * Position of the current question in poemList. It only moves forward on a correct answer.
     */
    private var index = 0

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDoPoemTaskBinding {
        return FragmentDoPoemTaskBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        task = arguments?.getSerializable("task") as AlarmTask
        // A task without poemResponses returns here, so no listeners are attached and no fetch is
        // made.
        poemList = task.poemResponses ?: return

        total = poemList.size
        mBinding.progress.max = taskActivity.taskProgressMax

        mBinding.tvOk.setOnClickListener {
            val answer = mBinding.etAnswer.text.toString()
            // Exact string match: extra spaces or different punctuation count as wrong.
            if (poemList[index].nextWord == answer) {
                ++index
                // taskProgress belongs to the activity, so the counter continues across all tasks
                // of the alarm, not just this one.
                taskActivity.taskProgress++
                if (index < total) {
                    setQuestion() //回答正确，切换题目
                } else {
                    taskActivity.showNextTask()
                }
            } else {
                AlertUtils.showMessage(requireActivity(), "请输入正确的诗句")
            }
        }
        // The keyboard's Done action goes through the same check as the button.
        mBinding.etAnswer.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mBinding.tvOk.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Posting on the EditText delays the focus and keyboard request by 400 ms instead of doing
        // it during view creation.
        mBinding.etAnswer.postDelayed({
            mBinding.etAnswer.requestFocus()
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            manager.showSoftInput(mBinding.etAnswer, InputMethodManager.SHOW_IMPLICIT)
        }, 400)
        mBinding.ivSilent.setOnClickListener {
            setSilent()
        }
        // In preview mode an exit button deletes the entry by alarmID and closes the activity.
        if (task.isPreview) {
            mBinding.tvExit.show()
            mBinding.tvExit.setOnClickListener {
                //取消预览
                Database.deleteEntry(task.alarmID)
                taskActivity.finishTaskActivity()
            }
        }
        // The overlay shows tvAnswer1/tvAnswer2, which setQuestion fills with the current pair;
        // tapping the overlay hides it.
        mBinding.tvIWillNot.setOnClickListener {
            mBinding.layoutAnswer.show()
        }
        mBinding.layoutAnswer.setOnClickListener {
            mBinding.layoutAnswer.hide()
        }
        getTask()
    }

    private fun getTask() {
        val jsonObject = JSONObject()
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, "alarmsetpoms/info", jsonObject)
        requestEntity.method = 0
        // Difficulty and selectNum are sent as string parameters.
        requestEntity.putParam("type", task.difficulty.toString())
        requestEntity.putParam("selectNum", task.selectNum.toString())
        TelneVelHttpManager.requestNet(
            taskActivity,
            requestEntity,
            object : TelneVelHttpManager.NetCallBack<List<PoemResponse>?, ErrorMessage<*>> {
                // On failure the question is still shown from the list already held.
                override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                    setQuestion()
                    return false
                }

                override fun onLoadSuccess(response: List<PoemResponse>?) {
                    // A null or empty response keeps the current list.
                    if (!response.isNullOrEmpty()) {
                        poemList = response
                    }
                    setQuestion()
                }

            },
            true
        )
    }

    private fun setSilent() {
        // The tag holds the toggle state: null shows ic_silent, non-null shows ic_nosilent. Each
        // change posts an event with no payload.
        if (mBinding.ivSilent.tag == null) {
            mBinding.ivSilent.setImageResource(R.drawable.ic_nosilent)
            mBinding.ivSilent.tag = 1
        } else {
            mBinding.ivSilent.setImageResource(R.drawable.ic_silent)
            mBinding.ivSilent.tag = null
        }
        EventBus.getDefault().post(AlarmSilentEvent())
    }

    private var mCountdownTimer: CountDownTimer? = null
    private fun setQuestion() {
        startCountDown()
        // Shows progress one-based; for example, taskProgress 2 with taskProgressMax 5 gives "3/5"
        // and a bar value of 3.
        mBinding.tvProgress.text = String.format(
            "%s/%s",
            taskActivity.taskProgress + 1,
            taskActivity.taskProgressMax
        )
        mBinding.progress.progress = taskActivity.taskProgress + 1
        mBinding.tvQuestion.text = poemList[index].preWord
        mBinding.etAnswer.setText("")
        mBinding.tvAnswer1.text = poemList[index].preWord
        mBinding.tvAnswer2.text = poemList[index].nextWord
        // With total 3, index 1 leaves 2 > 1, so the label is "下一题"; index 2 leaves 1, so it is
        // "完成".
        if (total - index > 1) {
            mBinding.tvOk.text = "下一题"
        } else {
            mBinding.tvOk.text = "完成"
        }
    }

    private fun startCountDown() {
        mCountdownTimer?.cancel()
        // Ticks every second for 40 s. A tick at 39500 ms sets the bar to 39 whole seconds.
        mCountdownTimer = object : CountDownTimer(40000, 1000) {
            // 每隔countDownInterval毫秒会回调一次onTick()方法
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                mBinding.pbCountdown.progress = secondsRemaining
            }

            override fun onFinish() {
                mBinding.pbCountdown.progress = 0
                // The timer restarted here is cancelled again when getTask's callback calls
                // setQuestion, which starts a fresh one.
                startCountDown()
                getTask()
                if (mBinding.ivSilent.tag != null) {
                    setSilent()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and the restart-and-refetch cycle once the fragment is destroyed.
        mCountdownTimer?.cancel()
    }

}
