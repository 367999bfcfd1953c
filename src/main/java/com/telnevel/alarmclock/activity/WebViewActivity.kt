/*
 * Shows a web page given by the "url" extra under a title taken from the "title" extra. A progress
 * bar follows the page load. Setting a plain WebViewClient keeps link navigation inside this view.
 */
package com.telnevel.alarmclock.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telnevel.alarmclock.databinding.ActivityWebviewBinding

class WebViewActivity : ViewBindingActivity<ActivityWebviewBinding>() {


    override fun getBinding(inflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            //设置进度

            override fun onProgressChanged(view: WebView, newProgress: Int) { //newProgress代表当前进度
                // For example, a progress of 40 shows the bar at 40, and 100 hides it.
                if (newProgress < 100) { //正在加载
                    mBinding.progressBar.setVisibility(View.VISIBLE)
                    mBinding.progressBar.setProgress(newProgress)
                } else { //加载完成
                    mBinding.progressBar.setVisibility(View.GONE)
                }
            }
        }
        // The "url" extra is required, because !! throws if it is missing.
        mBinding.webView.loadUrl(intent.getStringExtra("url")!!)

        mBinding.tvExit.setOnClickListener { finish() }
        mBinding.tvTitle.text = intent.getStringExtra("title")
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released while
        // the activity is being torn down.
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
