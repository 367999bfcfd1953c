/*
 * Lets the user pick a wake-up confirmation time, in minutes, from a fixed list. The choice is
 * sent back by posting a sticky UpdateConfirmWakeupTimeEvent. The current value comes in the other
 * way, as a sticky IntEvent, which rebuilds the list with the matching option checked. Because the
 * subscription is sticky, an IntEvent posted before this screen registers is still delivered once
 * it registers.
 */
package com.telnevel.alarmclock.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevel.alarmclock.adapter.OptionAdapter
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ActivityConfirmWakeupBinding
import com.telnevel.alarmclock.event.IntEvent
import com.telnevel.alarmclock.event.UpdateConfirmWakeupTimeEvent
import com.telnevel.alarmclock.utils.RegisterEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class ConfirmWakeupActivity : ViewBindingActivity<ActivityConfirmWakeupBinding>(),
    OptionAdapter.OnClickItem {

    override fun getBinding(inflater: LayoutInflater): ActivityConfirmWakeupBinding {
        return ActivityConfirmWakeupBinding.inflate(inflater)
    }

    private lateinit var mAdapter: OptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setListView()

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.tvSave.setOnClickListener {
            // Reads the adapter's selected option. Its value is the minute count, with 0 for the
            // off entry.
            val selected = mAdapter.selectedOption
            // It is posted sticky so that a receiver which registers later still gets the choice.
            EventBus.getDefault().postSticky(UpdateConfirmWakeupTimeEvent(selected.value))
            finish()
        }

    }

    private fun setListView() {
        mBinding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter = OptionAdapter(this)

        val optionBeans = mutableListOf<OptionBean>()

        // Each option is a label plus a minute value. Only the off entry is set unchecked here,
        // and the sticky IntEvent handler replaces this whole list.
        val option1 = OptionBean("关闭", 0)
        option1.isChecked = false
        optionBeans.add(option1)
        optionBeans.add(OptionBean("1分钟", 1))
        optionBeans.add(OptionBean("2分钟", 2))
        optionBeans.add(OptionBean("3分钟", 3))
        optionBeans.add(OptionBean("4分钟", 4))
        optionBeans.add(OptionBean("5分钟", 5))
        optionBeans.add(OptionBean("10分钟", 10))


        mAdapter.setData(optionBeans)
        mBinding.listView.adapter = mAdapter
        mAdapter.setOnClickItem(this)
    }

    /**
     * Clicks need no handling here, because the save button reads the selection straight from the
     * adapter.
     */
    override fun onItemClick(bean: OptionBean) {
    }

    @Subscribe(sticky = true)
    fun onEvent(event: IntEvent) {
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event)
        var optionBeans = mutableListOf<OptionBean>()

        val option1 = OptionBean("关闭", 0)
        optionBeans.add(option1)
        optionBeans.add(OptionBean("1分钟", 1))
        optionBeans.add(OptionBean("2分钟", 2))
        optionBeans.add(OptionBean("3分钟", 3))
        optionBeans.add(OptionBean("4分钟", 4))
        optionBeans.add(OptionBean("5分钟", 5))
        optionBeans.add(OptionBean("10分钟", 10))

        // first throws NoSuchElementException when the number matches no option; 7, for example,
        // has no entry. A value of 10 checks the "10分钟" entry.
        val find = optionBeans.first { it.value == event.number }
        find.isChecked = true
        mAdapter.setData(optionBeans)

    }
}
