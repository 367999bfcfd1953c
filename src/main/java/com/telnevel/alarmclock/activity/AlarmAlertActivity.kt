/*
 * Shows a full-screen alert for the alarm passed in the launching intent, from which the user can
 * snooze it, start a task, or leave a preview. Snoozing posts the alarm over EventBus, saves the
 * snooze end time in preferences under "sleep" and switches the time view to a countdown.
 * checkSleep reads that saved time back, so a recreated activity resumes the countdown. A runnable
 * reposted on tvTime every second calls setDate, which shows either the clock or the countdown.
 * Starting the task clears the saved time and launches DoTaskActivity, whose OK result closes this
 * screen.
 */
package com.telnevel.alarmclock.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.result.contract.ActivityResultContracts

import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.databinding.ActivityAlertBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.AlarmCompleteEvent
import com.telnevel.alarmclock.event.AlarmEvent
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class AlarmAlertActivity : ViewBindingActivity<ActivityAlertBinding>() {

    private lateinit var alarm: Alarm
    private var isSleep = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked exists only from API 27, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }
        Utils.transparentStatusBar(this)
        Utils.transparentNavBar(this)
        // The cast throws if the extra is missing or not an Alarm, so launchers must put the alarm
        // under "alarm".
        alarm = intent.extras?.getSerializable("alarm") as Alarm
        // A napNum of 0 allows unlimited snoozes. Otherwise snooze stays visible only while
        // loudNum < napNum, e.g. napNum 3 with loudNum 3 hides it.
        if (alarm.isPauseAgainRing) {
            if (alarm.napNum == 0) {
                mBinding.tvSleep.show()
            } else {
                if (alarm.loudNum < alarm.napNum) {
                    mBinding.tvSleep.show()
                } else {
                    mBinding.tvSleep.hide()
                }
            }
        }
        if (alarm.remind != null && alarm.remind.isNotEmpty()) {
            mBinding.tvRemind.show()
            mBinding.tvRemind.text = String.format("提醒：%s", alarm.remind)
        }
        mBinding.tvSleep.setOnClickListener {
            // Drops the pending tick before the runnable is posted again below, so only one
            // once-per-second chain runs.
            mBinding.tvTime.removeCallbacks(updateTimeRunnable)
            alarm.alarmStatus = 1
            alarm.loudNum = alarm.loudNum + 1
            EventBus.getDefault().post(AlarmEvent(alarm))
            EventBus.getDefault().post(AlarmCompleteEvent())
            isSleep = true
            // pauseTime counts minutes, e.g. 5 gives now + 300000 ms.
            val sleepTime = System.currentTimeMillis() + alarm.pauseTime * 60 * 1000
            alarm.sleepTime = sleepTime
            mBinding.tvDelay.show()
            mBinding.tvDelay.text = "已延后" + alarm.loudNum + "次"
            mBinding.tvSleep.hide()
            mBinding.tvRemind.hide()
            mBinding.tvSleepRemainingTimes.hide()
            mBinding.tvTime.post(updateTimeRunnable)
            // Persisting the end time lets checkSleep restore the countdown after recreation.
            Utils.SPUtils.put(this, "sleep", sleepTime)
        }

        mBinding.tvStartTask.setOnClickListener {
            // Zeroing the saved time stops checkSleep from restoring a snooze once the task has
            // started.
            Utils.SPUtils.put(this, "sleep", 0L)
            if (alarm.alarmStatus == 1) {
                // Posted sticky so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(AlarmComingEvent(alarm))
            }
            resultCallback.launch(Intent(this, DoTaskActivity::class.java).apply {
                putExtra("alarm", alarm)
            })
            startTask(alarm)
        }
        if (alarm.isPreview) {
            mBinding.tvExit.show()
            mBinding.tvExit.setOnClickListener {
                Database.deleteEntry(alarm.id)
                alarm.alarmStatus = 2
                EventBus.getDefault().post(AlarmEvent(alarm))
                EventBus.getDefault().post(AlarmCompleteEvent())
                finish()
            }
        }
        // Runs after the listeners are set, because a restored snooze must override the initial
        // button state.
        checkSleep()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAlertBinding =
        ActivityAlertBinding.inflate(inflater)

    private fun startTask(alarm: Alarm) {

    }


    // Restores the snoozed state while a stored snooze end time still lies ahead.
    private fun checkSleep() {
        // The default 0 means nothing is saved, and 0 minus the current time is negative, so the
        // branch is skipped.
        val sleep = Utils.SPUtils.get(this, "sleep", 0L)
        if (sleep - System.currentTimeMillis() > 0) {
            alarm.sleepTime = sleep
            alarm.alarmStatus = 1
            isSleep = true
            mBinding.tvDelay.show()
            mBinding.tvDelay.text = "已延后" + alarm.loudNum + "次"
            mBinding.tvSleep.hide()
            mBinding.tvRemind.hide()
            mBinding.tvSleepRemainingTimes.hide()
            mBinding.tvTime.post(updateTimeRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Ticks are tied to visibility: started here and removed in onStop.
        mBinding.tvTime.post(updateTimeRunnable)
    }

    override fun onStop() {
        super.onStop()
        mBinding.tvTime.removeCallbacks(updateTimeRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setDate() {
        val date = Date()
        val dateFormat = SimpleDateFormat("MM-dd EEEE", Locale.getDefault())
        mBinding.tvDate.text = dateFormat.format(date)
        if (isSleep) {
            val countdown = alarm.sleepCountdown
            // An empty countdown is treated as the end of the snooze, so the snooze and reminder
            // views return.
            if (countdown.isEmpty()) {
                isSleep = false
                mBinding.tvDelay.hide()
                mBinding.tvSleep.show()
                mBinding.tvRemind.show()
                if (alarm.napNum == 0) {
                    return
                }
                // For example, napNum 3 and loudNum 1 shows two snoozes left, while loudNum 3
                // gives 0 and hides the snooze button.
                val remaining = alarm.napNum - alarm.loudNum
                if (remaining < 1) {
                    mBinding.tvSleep.hide()
                    return
                }
                mBinding.tvSleepRemainingTimes.show()
                mBinding.tvSleepRemainingTimes.text =
                    String.format("还剩%s次延后", remaining)
            } else {
                mBinding.tvTime.text = countdown
                // Returning skips the clock format, so tvTime keeps the countdown.
                return
            }
        }
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        mBinding.tvTime.text = timeFormat.format(date)
    }

    // Refreshes the date and time display once per second.
    private val updateTimeRunnable = object : Runnable {
        override fun run() {

            setDate()
            // Rescheduling from inside run keeps the updates going until removeCallbacks is
            // called.
            mBinding.tvTime.postDelayed(this, 1000)
        }
    }

    /**
     * The launcher is created as a field initializer because the Activity Result API requires
     * registration before the activity is started.
     */
    private val resultCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code leaves the alert open.
                finish()
            }
        }
}
