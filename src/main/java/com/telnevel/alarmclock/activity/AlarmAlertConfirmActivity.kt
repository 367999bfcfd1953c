/*
 * Shows a confirmation screen with a live clock that can appear over the lock screen. Tapping
 * confirm posts an AlarmCompleteEvent on the default EventBus, swaps the button for a tip, and
 * closes the screen two seconds later. The clock is driven by a runnable that reposts itself, and
 * it only runs between onStart and onStop.
 */
package com.telnevel.alarmclock.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import com.telnevel.alarmclock.databinding.ActivityAlertConfirmBinding
import com.telnevel.alarmclock.event.AlarmCompleteEvent
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class AlarmAlertConfirmActivity : ViewBindingActivity<ActivityAlertConfirmBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityAlertConfirmBinding {
        return ActivityAlertConfirmBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setShowWhenLocked only exists from API 27, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // 覆盖屏幕
            setShowWhenLocked(true)
        }

        // 透明状态栏
        Utils.transparentStatusBar(this)

        // 启用全透明导航栏，禁用半透明导航栏
        Utils.transparentNavBar(this)

        mBinding.tvConfirm.setOnClickListener {
            EventBus.getDefault().post(AlarmCompleteEvent())
            // The two-second delay leaves the tip visible before the screen closes. The button is
            // hidden at once, so it cannot be tapped a second time.
            it.postDelayed({
                finish()
            }, 2000)
            mBinding.tvConfirm.hide()
            mBinding.tvTip.show()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * The empty body swallows the back press, so the screen cannot be left by going back.
     */
    override fun onBackPressed() {

    }

    override fun onStart() {
        super.onStart()
        // Starts the tick at once. Removing the same runnable in onStop stops the updates while
        // the screen is not visible.
        mBinding.tvTime.post(updateTimeRunnable)
    }

    override fun onStop() {
        super.onStop()
        mBinding.tvTime.removeCallbacks(updateTimeRunnable)
    }

    private val updateTimeRunnable: Runnable = object : Runnable {

        override fun run() {
            setDate()
            // Reposting itself keeps the clock refreshing once per second until removeCallbacks
            // runs.
            mBinding.tvTime.postDelayed(this, 1000)
        }
    }

    private fun setDate() {
        val date = Date()
        // Both formats use the device locale. At 7:05 in the morning the time reads "07:05".
        val dateFormat = SimpleDateFormat("MM-dd EEEE", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        mBinding.tvDate.text = dateFormat.format(date)
        mBinding.tvTime.text = timeFormat.format(date)
    }
}
