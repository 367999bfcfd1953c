package com.telnevel.alarmclock.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevel.alarmclock.adapter.OptionAdapter
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ActivityNapNumberBinding
import com.telnevel.alarmclock.event.IntEvent
import com.telnevel.alarmclock.utils.RegisterEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Picks how many times an alarm may be snoozed. PauseAgainRingActivity posts the current count as
 * a sticky IntEvent before launching this screen and reads the chosen one from extra "number".
 */
@RegisterEventBus
class NapNumberActivity : ViewBindingActivity<ActivityNapNumberBinding>(),
    OptionAdapter.OnClickItem {

    override fun getBinding(inflater: LayoutInflater): ActivityNapNumberBinding {
        return ActivityNapNumberBinding.inflate(inflater)
    }

    private lateinit var mAdapter: OptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setListView()

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.tvSave.setOnClickListener {
            val selected = mAdapter.selectedOption
            intent.putExtra("number", selected.value)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Value 0 means no limit on snoozing (AlarmAlertActivity treats napNum 0 so), the rest are
     * counts.
     */
    private fun napOptions(): MutableList<OptionBean> {
        val optionBeans = mutableListOf<OptionBean>()
        optionBeans.add(OptionBean("不限", 0))
        for (count in 1..5) {
            optionBeans.add(OptionBean("${count}次", count))
        }
        optionBeans.add(OptionBean("10次", 10))
        return optionBeans
    }

    private fun setListView() {
        mBinding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter = OptionAdapter(this)
        mAdapter.setData(napOptions())
        mBinding.listView.adapter = mAdapter
        mAdapter.setOnClickItem(this)
    }

    override fun onItemClick(bean: OptionBean) {
    }

    /**
     * Sticky, so the count posted just before this screen started is delivered on registration.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: IntEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // A fresh list, so that only the matching count is checked; a count not offered checks
        // none and the first row stays selected.
        val optionBeans = napOptions()
        optionBeans.find { it.value == event.number }?.isChecked = true
        mAdapter.setData(optionBeans)
    }
}
