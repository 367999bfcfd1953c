package com.telnevel.alarmclock.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.Toast
import com.telnevel.alarmclock.net.TelneVelHttpManager
import java.net.URL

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

/**
 * Reads an image on the calling thread; a relative url is resolved against HOST. Null when it fails.
 */
fun loadBitmap(url: String): Bitmap? = try {
    URL(URL(TelneVelHttpManager.HOST), url).openStream().use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    e.printStackTrace()
    null
}
