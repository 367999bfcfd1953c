/*
 * Shows a closing screen once an alarm task is done: it asks the server for a short text and
 * signature to fill two views, and after 1.5 seconds it leaves on its own. The network request and
 * the delayed exit start independently in onCreate. A preview alarm is removed from the database
 * and the screen simply closes. A real alarm sends the user to the main screen. Back presses are
 * ignored, so the delay always decides when the screen closes.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.bean.BlessResponse
import com.telnevel.alarmclock.databinding.ActivityTaskCompleteBinding
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.Utils

class TaskCompleteActivity : ViewBindingActivity<ActivityTaskCompleteBinding>(), View.OnClickListener {

    override fun getBinding(inflater: LayoutInflater): ActivityTaskCompleteBinding {
        return ActivityTaskCompleteBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("dofu", "onCreate")

        getTaskBless()

        // setShowWhenLocked exists only from API 27 (O_MR1), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }
        Utils.transparentStatusBar(this)
        Utils.transparentNavBar(this)
        Utils.setNavBarLightMode(this, true)
        // Posting through tvContent runs the exit on the main thread 1500 ms later, which gives
        // the user time to read the fetched text.
        mBinding.tvContent.postDelayed({
            val bundle = intent.extras
            // The "alarm" extra must be present, because a null bundle or a missing key makes this
            // cast to a non-null Alarm throw.
            val alarm = bundle?.getSerializable("alarm") as Alarm
            if (alarm.isPreview) {
                // Removing the entry by id means a preview leaves no stored alarm behind.
                Database.deleteEntry(alarm.id)
                finish()
            } else {
                val i = Intent(this, MainActivity::class.java)
                startActivity(i)
                finish()
            }
        }, 1500)
    }

    /**
     * Left empty to swallow the back press, so only the delayed callback in onCreate closes the
     * screen.
     */
    override fun onBackPressed() {}

    override fun onClick(view: View) {

    }

    /**
     * Sends an empty JSON body to the "alarmtask/bless" path. On success, content and sign each
     * replace the layout text only when non-empty, so a blank field keeps the layout's default. A
     * null response changes nothing.
     */
    private fun getTaskBless() {
        val jsonObject = JSONObject()
        val entity = RequestBodyEntity(TelneVelHttpManager.HOST, "alarmtask/bless", jsonObject)
        entity.method = 0
        TelneVelHttpManager.requestNet(this, entity, object : TelneVelHttpManager.NetCallBack<BlessResponse, ErrorMessage<*>> {
            override fun onLoadSuccess(response: BlessResponse?) {
                response?.apply {
                    if (content.isNotEmpty()) {
                        mBinding.tvContent.setText(content)
                    }
                    if (sign.isNotEmpty()) {
                        mBinding.tvAuthor.setText(sign)
                    }
                }
            }

            override fun onLoadFailed(error: ErrorMessage<*>): Boolean = false

        }, true)
    }

}
