/*
 * Lists task types for an alarm and opens the setup screen that matches the one the user picks.
 * The list arrives through a sticky TaskListEvent that onEvent hands to the adapter, so an event
 * posted before this screen subscribes is still delivered. A click passes the alarm and the task's
 * num to the setup screen through resultCallback. When that screen returns RESULT_OK, this list
 * closes as well.
 */
package com.telnevel.alarmclock.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.adapter.TaskListAdapter
import com.telnevel.alarmclock.bean.TaskResponse
import com.telnevel.alarmclock.databinding.ActivityTaskListBinding
import com.telnevel.alarmclock.event.TaskListEvent
import com.telnevel.alarmclock.utils.RegisterEventBus
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class TaskListActivity : ViewBindingActivity<ActivityTaskListBinding>(), TaskListAdapter.OnClickItem {

    /**
     * Assigned in setListView during onCreate; onEvent uses it, so the event must not arrive
     * before onCreate has run.
     */
    private lateinit var mAdapter: TaskListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setListView()
        mBinding.ivBack.setOnClickListener { finish() }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityTaskListBinding {
        return ActivityTaskListBinding.inflate(inflater)
    }

    private fun setListView() {
        mBinding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter = TaskListAdapter(this)
        mBinding.listView.adapter = mAdapter
        mAdapter.setOnClickItem(this)
    }

    override fun onItemClick(taskResponse: TaskResponse) {

        // Read before the value is checked, so even a click that is ignored needs the "alarm"
        // extra to be present, or the cast throws.
        val alarm = intent.getSerializableExtra("alarm") as Alarm
        val taskIntent: Intent
        // Only the values "1", "2", "3" and "7" open a screen; for example, "2" opens the pattern
        // setup, while "4" reaches else and nothing happens.
        when (taskResponse.value) {
            "1" -> {
                taskIntent = Intent(this, SetMathTaskActivity::class.java)
            }
            "2" -> {
                taskIntent = Intent(this, SetPatternTaskActivity::class.java)
            }
            "3" -> {
                taskIntent = Intent(this, SetPoemTaskActivity::class.java)
            }
            "7" -> {
                taskIntent = Intent(this, SetPicturePuzzleActivity::class.java)
            }
            else -> {
                // Returning here means taskIntent is only used on the branches that assigned it.
                return
            }
        }

        taskIntent.putExtra("alarm", alarm)
        taskIntent.putExtra("num", taskResponse.num)
        resultCallback.launch(taskIntent)
    }


    /**
     * Because the subscription is sticky, the most recent TaskListEvent is delivered even if it
     * was posted before this activity subscribed.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: TaskListEvent) {
        mAdapter.setData(event.task)
    }

    /**
     * Registered as a property initializer, so it is set up at construction, before the activity
     * starts, as registerForActivityResult requires. Only RESULT_OK closes the list; a cancel
     * keeps it open so another task can be chosen.
     */
    private val resultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode

            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

}
