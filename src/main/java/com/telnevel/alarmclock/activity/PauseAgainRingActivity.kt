/*
 * Edits an alarm's snooze settings: whether it rings again, how many times, and the interval
 * between rings. The alarm arrives as a sticky AlarmEvent, which sets the switch state and fills
 * the interval list. The count is edited in NapNumberActivity, launched for a result, and the
 * current count is handed over first as a sticky IntEvent. Save posts a sticky
 * UpdateAgainRingEvent with all three values and closes the screen.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.adapter.PauseTimeAdapter
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ActivityPauseAgainRingBinding
import com.telnevel.alarmclock.event.AlarmEvent
import com.telnevel.alarmclock.event.IntEvent
import com.telnevel.alarmclock.event.UpdateAgainRingEvent
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.RegisterEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class PauseAgainRingActivity : ViewBindingActivity<ActivityPauseAgainRingBinding>(),
    PauseTimeAdapter.OnClickItem {


    private lateinit var mAdapter: PauseTimeAdapter
    private lateinit var alarm: Alarm

    private val napNumberCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A missing result (backed out without choosing) keeps the current count
            val number = it.data?.getIntExtra("number", 0) ?: return@registerForActivityResult
            // The count is stored even when it is zero; only the label differs, so 3 shows as "3次"
            // and 0 shows as blank.
            alarm.napNum = number
            if (number > 0) {
                mBinding.tvNapNumber.text = String.format("%s次", number)
            } else {
                mBinding.tvNapNumber.text = ""
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListView()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivSwitch.setOnClickListener {
            // The layout is redrawn from the alarm's state after the toggle, not from the old
            // value.
            alarm.switchPauseAgainRing(!alarm.isPauseAgainRing)
            setSwitchUI()
        }
        mBinding.tvNapNumber.setOnClickListener {
            // Posted before launch as a sticky event, so the current count is still there for a
            // subscriber that registers later.
            EventBus.getDefault().postSticky(IntEvent(alarm.napNum))
            napNumberCallback.launch(Intent(this, NapNumberActivity::class.java))
        }
        mBinding.tvSave.setOnClickListener {
            val pauseTime = mAdapter.selectedOption.value
            // The chosen interval is written to the alarm and also sent in the event.
            alarm.pauseTime = pauseTime
            EventBus.getDefault().postSticky(
                UpdateAgainRingEvent(
                    alarm.isPauseAgainRing,
                    alarm.napNum,
                    pauseTime
                )
            )
            finish()
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityPauseAgainRingBinding {
        return ActivityPauseAgainRingBinding.inflate(inflater)
    }

    private fun setListView() {

        mBinding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter = PauseTimeAdapter(this)
        mBinding.listView.adapter = mAdapter
        mAdapter.setOnClickItem(this)
    }

    private fun setSwitchUI() {
        if (alarm.isPauseAgainRing) {
            mBinding.layoutNap.show()
            mBinding.ivSwitch.setImageResource(R.drawable.ic_enable)
        } else {
            mBinding.layoutNap.hide()
            mBinding.ivSwitch.setImageResource(R.drawable.ic_disable)
        }
    }

    override fun onItemClick(bean: OptionBean) {

    }

    /**
     * The alarm is only set here, and this method uses mAdapter, so setListView must already have
     * run.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AlarmEvent) {
        // Removing the sticky event stops the same alarm from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        alarm = event.alarm
        setSwitchUI()
        val timeArray = arrayListOf(
            OptionBean("1分钟", 1), OptionBean("3分钟", 3), OptionBean("5分钟", 5),
            OptionBean("10分钟", 10), OptionBean("15分钟", 15),
            OptionBean("20分钟", 20),
            OptionBean("25分钟", 25),
            OptionBean("30分钟", 30)
        )
        // Only an option whose value equals the stored pauseTime is checked; a value such as 7
        // checks none.
        timeArray.find { item -> item.value == alarm.pauseTime }?.isChecked = true
        mAdapter.setData(timeArray)
    }
}
