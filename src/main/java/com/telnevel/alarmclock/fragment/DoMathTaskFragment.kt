/*
 * Runs the timed arithmetic step of an alarm task. The AlarmTask passed in the arguments supplies
 * a starting question list, and the fragment then asks the server for questions by difficulty and
 * count, replacing that list only when the reply is non-empty. Each correct answer moves the local
 * index and the host activity's shared taskProgress forward, then shows the next question or hands
 * off to the next task. Each question starts a fresh 20-second countdown. When the countdown runs
 * out, the questions are fetched again and the silent toggle is switched back if it is on.
 */
package com.telnevel.alarmclock.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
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
import com.telnevel.alarmclock.bean.MathResponse
import com.telnevel.alarmclock.databinding.FragmentDoMathTaskBinding
import com.telnevel.alarmclock.event.AlarmSilentEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.TelneVelHttpManager.NetCallBack
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import org.greenrobot.eventbus.EventBus

class DoMathTaskFragment : ViewBindingFragment<FragmentDoMathTaskBinding>() {
    /**
     * Lazily casts the host, so this fragment must be hosted by DoTaskActivity.
     */
    private val doTaskActivity by lazy { requireActivity() as DoTaskActivity }
    private lateinit var task: AlarmTask
    private lateinit var mathList: List<MathResponse>
    private var index = 0
    /**
     * Set to the size of the stored question list in onViewCreated, and used to decide when the
     * last question is done.
     */
    private var total = 1
    private var mCountdownTimer: CountDownTimer? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDoMathTaskBinding {
        return FragmentDoMathTaskBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        task = arguments?.getSerializable("task") as AlarmTask
        // If the task has no stored questions, setup stops here: no listeners are attached and no
        // fetch is made.
        mathList = task.mathResponses ?: return
        total = mathList.size
        mBinding.progress.max = doTaskActivity.taskProgressMax
        mBinding.tvOk.setOnClickListener {
            val answer = mBinding.etAnswer.text.toString()
            // A plain text comparison, so the input must match numAnswer.toString() character for
            // character. A trailing space makes the answer wrong.
            if (mathList[index].numAnswer.toString() == answer) {
                mBinding.ivState.show()
                mBinding.ivState.setImageResource(R.drawable.ic_correct)
                mBinding.etAnswer.setBackgroundResource(R.drawable.bg_correct)
                mBinding.etAnswer.setTextColor(resources.getColor(R.color.white))
                index++
                doTaskActivity.taskProgress++
                it.postDelayed({
                    if (index < total) {
                        setQuestion()
                    } else doTaskActivity.showNextTask()
                }, 777)

            } else {
                mBinding.ivState.show()
                mBinding.ivState.setImageResource(R.drawable.ic_incorrect)
                mBinding.etAnswer.setBackgroundResource(R.drawable.bg_incorrect)
                mBinding.etAnswer.setTextColor(resources.getColor(R.color.white))
            }


        }
        // The keyboard's Done action goes through the same checking path as the OK button.
        mBinding.etAnswer.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mBinding.tvOk.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        // The 400 ms delay lets the layout settle before the field takes focus and the keyboard is
        // shown.
        mBinding.etAnswer.postDelayed({
            mBinding.etAnswer.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.etAnswer, InputMethodManager.SHOW_IMPLICIT)
        }, 400)

        // Tapping the result icon clears the answer and restores the neutral styling so the user
        // can try again.
        mBinding.ivState.setOnClickListener {
            mBinding.etAnswer.setText("")
            mBinding.etAnswer.setTextColor(resources.getColor(R.color.black))
            mBinding.etAnswer.setBackgroundResource(R.drawable.white_radius_2)
        }

        mBinding.ivSilent.setOnClickListener {
            setSilent()
        }
        // Only preview tasks get an exit button, which deletes the alarm entry and closes the
        // activity.
        if (task.isPreview) {
            mBinding.tvExit.show()
            mBinding.tvExit.setOnClickListener {
                Database.deleteEntry(task.alarmID)
                doTaskActivity.finishTaskActivity()
            }
        }
        getTask()


    }

    /**
     * 获取题目
     */
    private fun getTask() {
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, "alarmsetmath/info", JSONObject())
        requestEntity.method = 0
        requestEntity.putParam("type", task.difficulty.toString())
        requestEntity.putParam("selectNum", task.selectNum.toString())
        // Both success and failure end in setQuestion, so a question is shown either from the
        // server list or from the stored one.
        TelneVelHttpManager.requestNet(doTaskActivity, requestEntity, object : NetCallBack<MutableList<MathResponse>?, ErrorMessage<*>> {
            override fun onLoadSuccess(response: MutableList<MathResponse>?) {
                if (!response.isNullOrEmpty()) {
                    mathList = response
                }
                setQuestion()
            }

            override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                setQuestion()
                return false
            }

        }, true)
    }

    private fun setQuestion() {
        startCountDown()
        // Shows the progress as one-based, for example taskProgress 2 of 5 appears as "3/5".
        mBinding.tvProgress.text = String.format("%s/%s", (doTaskActivity.taskProgress + 1), doTaskActivity.taskProgressMax)
        mBinding.progress.progress = doTaskActivity.taskProgress + 1
        val math = mathList[index]
        val question: String = math.mathStr + "？"
        mBinding.tvQuestion.setText(question)
        adjustTextSize(question)
        mBinding.etAnswer.setText("")
        mBinding.ivState.hide()
        mBinding.etAnswer.setTextColor(resources.getColor(R.color.black))
        mBinding.etAnswer.setBackgroundResource(R.drawable.white_radius_2)
    }

    private fun adjustTextSize(input: String) {
        // The length includes the appended "？". For example, "123+456×7？" has 10 characters and
        // stays at 48sp, while one more digit drops it to 37sp.
        if (input.length > 10) {
            mBinding.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37f)
        } else mBinding.tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
    }

    private fun setSilent() {
        // A null tag means silence is off. Each call flips the icon and the tag, and each call
        // posts one AlarmSilentEvent.
        if (mBinding.ivSilent.tag == null) {
            mBinding.ivSilent.setImageResource(R.drawable.ic_nosilent)
            mBinding.ivSilent.tag = 1
        } else {
            mBinding.ivSilent.setImageResource(R.drawable.ic_silent)
            mBinding.ivSilent.tag = null
        }
        EventBus.getDefault().post(AlarmSilentEvent())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from reaching the binding after the fragment is gone.
        mCountdownTimer?.cancel()
    }

    private fun startCountDown() {
        val totalSeconds = 20 // Total time in seconds
        // Create a new CountDownTimer with a total time of totalSeconds seconds and interval of 1000 ms (1 second)
        mCountdownTimer?.cancel()
        mCountdownTimer = object : CountDownTimer((totalSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Update the progress of the ProgressBar based on the remaining time
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                mBinding.pbCountdown.progress = secondsRemaining
            }

            override fun onFinish() {
                mBinding.pbCountdown.progress = 0 // Ensure progress bar reaches 0% at the end
                // getTask's setQuestion calls startCountDown again, which cancels this timer and
                // starts a new one.
                startCountDown()
                getTask()
                // The silent toggle is switched back on timeout, which also posts another event.
                if (mBinding.ivSilent.tag != null){
                    setSilent()
                }
            }
        }.start()
    }
}
