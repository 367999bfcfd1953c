package com.telnevel.alarmclock.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}
