/*
 * Runs an alarm's task list one fragment at a time, then marks the alarm done. The Alarm arrives
 * as a serializable "alarm" extra. onCreate totals the response counts into taskProgressMax and
 * shows the first task. Each later showNextTask call replaces the container fragment with the next
 * task, until the index passes the list size. Completion sets alarm status 2 and posts AlarmEvent
 * and AlarmCompleteEvent. taskComplete also opens TaskCompleteActivity, while finishTaskActivity
 * only closes.
 */
package com.telnevel.alarmclock.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.databinding.ActivityDoTaskBinding
import com.telnevel.alarmclock.event.AlarmCompleteEvent
import com.telnevel.alarmclock.event.AlarmEvent
import com.telnevel.alarmclock.event.DoTaskEvent
import com.telnevel.alarmclock.fragment.DoMathTaskFragment
import com.telnevel.alarmclock.fragment.DoMultipleClicksTaskFragment
import com.telnevel.alarmclock.fragment.DoOneClickTaskFragment
import com.telnevel.alarmclock.fragment.DoPatternTaskFragment
import com.telnevel.alarmclock.fragment.DoPicPuzzleTaskFragment
import com.telnevel.alarmclock.fragment.DoPoemTaskFragment
import com.telnevel.alarmclock.fragment.DoShakeTaskFragment
import com.telnevel.alarmclock.utils.Utils
import org.greenrobot.eventbus.EventBus

class DoTaskActivity : ViewBindingActivity<ActivityDoTaskBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityDoTaskBinding {
        return ActivityDoTaskBinding.inflate(inflater)
    }

    /**
     * Caches the size of alarm.taskList, which showNextTask compares taskIndex against.
     */
    private var taskSize = 0

    private lateinit var alarm: Alarm

    /**
     * Index of the next task to show. Once a task is displayed, it points one past that task.
     */
    private var taskIndex = 0

    /**
     * Public progress counters. Within this class only taskProgressMax is assigned.
     */
    var taskProgress = 0

    var taskProgressMax = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // 覆盖屏幕
            setShowWhenLocked(true)
        }

        // 透明状态栏
        Utils.transparentStatusBar(this)

        // 启用全透明导航栏，禁用半透明导航栏
        Utils.transparentNavBar(this)
        Utils.setNavBarLightMode(this, true)

        // The cast throws if the extra is missing or is not an Alarm.
        alarm = intent.extras?.getSerializable("alarm") as Alarm

        taskSize = alarm.taskList.size

        // Adds one step per math, pattern, poem and picture-puzzle response; other task types add
        // nothing. Two tasks with three math responses and two poem responses give 5.
        for (task in alarm.taskList) {
            task.mathResponses?.forEach {
                taskProgressMax += 1
            }
            task.patternResponses?.forEach {
                taskProgressMax += 1
            }
            task.poemResponses?.forEach {
                taskProgressMax += 1
            }
            task.picPuzzleResponse?.forEach {
                taskProgressMax += 1
            }
        }

        // With an empty task list, this call goes straight to taskComplete.
        showNextTask()

        EventBus.getDefault().post(DoTaskEvent(alarm))

    }

    fun showNextTask() {

        if (taskIndex >= taskSize) {
            taskComplete()
            return
        }

        val task: AlarmTask = alarm.taskList[taskIndex]
        // The preview flag and alarm id are copied onto the task before it is serialized into the
        // fragment arguments.
        task.isPreview = alarm.isPreview()
        task.alarmID = alarm.id
        val taskFragment: Fragment
        val fragmentTag: String

        // Type codes 1 to 7 map to fragments. Any other code throws before taskIndex advances.
        taskFragment = when (task.type) {
            1 -> {
                fragmentTag = "math"
                DoMathTaskFragment()
            }

            2 -> {
                fragmentTag = "pattern"
                DoPatternTaskFragment()
            }

            3 -> {
                fragmentTag = "poem"
                DoPoemTaskFragment()
            }

            4 -> {
                fragmentTag = "shake"
                DoShakeTaskFragment()
            }

            5 -> {
                fragmentTag = "multiple_clicks"
                DoMultipleClicksTaskFragment()
            }

            6 -> {
                fragmentTag = "one_click"
                DoOneClickTaskFragment()
            }

            7 -> {
                fragmentTag = "puzzle"
                DoPicPuzzleTaskFragment()
            }

            else -> throw IllegalArgumentException("无效的任务类型")
        }


        // The index is incremented before the tag is built, so the first task, if it is math, gets
        // the tag "math_1".
        taskIndex++

        // 传递参数给 Fragment
        val bundle = Bundle()
        bundle.putSerializable("task", task)
        taskFragment.arguments = bundle


        // replace removes the previous task fragment, so only one task sits in the container at a
        // time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, taskFragment, "${fragmentTag}_${taskIndex}")
            .commit()
    }

    private fun taskComplete() {
        // Same steps as finishTaskActivity, except that this one also starts TaskCompleteActivity.
        alarm.setAlarmStatus(2)
        EventBus.getDefault().post(AlarmEvent(alarm))
        EventBus.getDefault().post(AlarmCompleteEvent())
        val intent = Intent(this, TaskCompleteActivity::class.java)
        // The alarm is passed on under the same "alarm" key this activity read it from.
        intent.putExtra("alarm", alarm)
        startActivity(intent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun finishTaskActivity() {
        alarm.setAlarmStatus(2)
        EventBus.getDefault().post(AlarmEvent(alarm))
        EventBus.getDefault().post(AlarmCompleteEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }
}
