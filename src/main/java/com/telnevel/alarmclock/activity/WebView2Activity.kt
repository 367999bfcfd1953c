/*
 * Displays a web page whose address comes from the launching intent's "url" extra. The layout is
 * inflated through getBinding and reached as mBinding after super.onCreate. A progress bar follows
 * the page load, and the exit view closes the screen.
 */
package com.telnevel.alarmclock.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telnevel.alarmclock.databinding.ActivityWebview2Binding

class WebView2Activity : ViewBindingActivity<ActivityWebview2Binding>() {
    override fun getBinding(inflater: LayoutInflater): ActivityWebview2Binding {
        return ActivityWebview2Binding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.webView2.webViewClient = WebViewClient()
        mBinding.webView2.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // While loading, the bar shows the percentage (for example, 40 sets progress to
                // 40). At 100 it is hidden.
                if (newProgress < 100) {
                    mBinding.progressBar.visibility = View.VISIBLE
                    mBinding.progressBar.progress = newProgress
                } else {
                    mBinding.progressBar.visibility = View.GONE
                }
            }
        }
        // The "url" extra is required, because a missing extra throws a NullPointerException here.
        mBinding.webView2.loadUrl(intent.getStringExtra("url")!!)
        mBinding.tvExit.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released as the
        // activity ends.
        mBinding.webView2.destroy()
        super.onDestroy()
    }
}
