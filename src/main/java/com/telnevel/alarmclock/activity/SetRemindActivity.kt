/*
 * Edits the text of an alarm reminder, prefilled when a "remind" extra is passed. A live character
 * counter tracks the text, and a non-blank result is posted as a sticky SetRemindEvent before the
 * screen closes.
 */
package com.telnevel.alarmclock.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.telnevel.alarmclock.databinding.ActivityRemindBinding
import com.telnevel.alarmclock.event.SetRemindEvent
import com.telnevel.alarmclock.utils.toast
import org.greenrobot.eventbus.EventBus

class SetRemindActivity : ViewBindingActivity<ActivityRemindBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityRemindBinding {
        return ActivityRemindBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A present extra switches the screen to edit mode. The counter is set here by hand
        // because setText runs before the watcher is attached and so does not trigger it.
        intent.getStringExtra("remind")?.let {
            mBinding.tvTitle.text = "修改提醒"
            mBinding.etRemind.setText(it)
            mBinding.tvCount.text = String.format("%s/50", it.length)
        } ?: kotlin.run {
            mBinding.tvTitle.text = "添加提醒"
        }
        mBinding.etRemind.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val changedString = s?.toString() ?: ""
                println("当前输入: $changedString")
                // The counter shows the current length over 50, for example "12/50" after 12
                // characters.
                mBinding.tvCount.text = String.format("%s/50", changedString.length)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvSave.setOnClickListener {
            val text = mBinding.etRemind.text.toString()
            // Text that is empty or only whitespace is rejected with a toast, and the screen stays
            // open.
            if (text.isBlank()) {
                toast(this, "请输入提醒")
                return@setOnClickListener
            }
            // No activity result is set, so the reminder reaches the caller only through this
            // sticky event.
            EventBus.getDefault().postSticky(SetRemindEvent(text))
            finish()
        }
    }

}
