/*
 * Acts as a consent gate at launch. Two links open the user agreement and the privacy agreement in
 * WebViewActivity. Agreeing stores the isPrivacyPolicy flag in SharedPreferences and moves on to
 * MainActivity. Disagreeing closes the app's task. On later launches, the stored flag sends the
 * user straight to MainActivity without showing the choice.
 */
package com.telnevel.alarmclock.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.telnevel.alarmclock.databinding.ActivityWelcomeBinding
import com.telnevel.alarmclock.utils.Utils

class WelcomeActivity : ViewBindingActivity<ActivityWelcomeBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.transparentStatusBar(this)
        Utils.transparentNavBar(this)

        // Opens the user agreement page, titled "User Agreement".
        mBinding.tvUserAgreement.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            val url = "http://api.clockapp.example/agreement.html"
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", url)
            startActivity(intent)
        }

        // Opens the privacy page, titled "Privacy Agreement".
        mBinding.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            val url = "http://api.clockapp.example/secret.html"
            intent.putExtra("title", "隐私协议")
            intent.putExtra("url", url)
            startActivity(intent)
        }

        mBinding.btnAgree.setOnClickListener {
            // This key must match the one read below, or consent is asked for again on every
            // launch.
            Utils.SPUtils.put(this, "isPrivacyPolicy", true)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        mBinding.btnDisagree.setOnClickListener {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, not just this screen.
            finishAffinity()
        }
        // The flag defaults to false on the first run. When it is true, finish() is called inside
        // onCreate, so the screen is never shown.
        val isPrivacyPolicy: Boolean = Utils.SPUtils.get(this, "isPrivacyPolicy", false)

        if (isPrivacyPolicy) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
