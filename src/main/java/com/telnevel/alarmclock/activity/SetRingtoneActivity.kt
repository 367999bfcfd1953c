/*
 * Shows a list of ringtones, plays the tapped one on loop and returns the chosen one's description
 * as the "path" result. The list comes from a sticky RingtoneEvent or, if it is still empty on
 * resume, from a network request. Both routes end in setData, which checks the entry at the
 * "index" extra. One MediaPlayer is created on the first tap, reused for later taps and released
 * in onPause.
 */
package com.telnevel.alarmclock.activity

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.telnevel.alarmclock.adapter.OptionAdapter
import com.telnevel.alarmclock.bean.MusicResponse
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ActivitySetRingtoneBinding
import com.telnevel.alarmclock.event.RingtoneEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.RegisterEventBus
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class SetRingtoneActivity : ViewBindingActivity<ActivitySetRingtoneBinding>(),
    OptionAdapter.OnClickItem {

    private lateinit var mAdapter: OptionAdapter
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Position of the entry to pre-check; it is 0 when the extra is absent.
     */
    private val index: Int by lazy {
        intent.getIntExtra("index", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListView()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvSave.setOnClickListener {
            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus "path".
            val path = mAdapter.selectedOption.description
            intent.putExtra("path", path)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume. A null, empty or failed fetch leaves the list empty, so
        // the request repeats the next time the screen resumes, while a list already filled by the
        // sticky event skips it.
        if (mAdapter.itemCount == 0) {
            getMusicUrl()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview when the screen leaves the foreground; setting it to null makes the
        // next tap build a new player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySetRingtoneBinding {
        return ActivitySetRingtoneBinding.inflate(inflater)
    }

    private fun setListView() {
        mBinding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter = OptionAdapter(this)
        mBinding.listView.adapter = mAdapter
        mAdapter.setOnClickItem(this)
    }

    override fun onItemClick(bean: OptionBean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        // reset returns the player to its idle state, which setDataSource requires before a new
        // source can be set.
        mediaPlayer!!.reset()
        try {
            //设置音量
            mediaPlayer!!.setVolume(0.6f, 0.6f)
            //设置音源
            mediaPlayer!!.setDataSource(mContext, Uri.parse(bean.description))
            //AudioManager.STREAM_ALARM:指定声音的类型为闹铃
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_ALARM)
            //模式为循环播放
            mediaPlayer!!.setLooping(true)
            //准备、开始播放
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: Exception) {
            Log.i("播放音乐--->>>", e.message ?: "播放音乐异常")
        }
    }

    private fun setData(ringtoneList: List<MusicResponse>) {
        val list = ringtoneList.map {
            // The item name becomes the label, and the description holds the playable URI read by
            // onItemClick and by Save.
            OptionBean(it.itemName).apply {
                description = it.description
            }
        }
        // For example, with index 2 the third ringtone starts checked.
        list[index].isChecked = true
        mAdapter.setData(list)
    }

    private fun getMusicUrl() {
        val jsonObject = JSONObject()
        val path = "data-items/music_url/detail/tree"
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, path, jsonObject)
        requestEntity.method = 0
        TelneVelHttpManager.requestNet(this, requestEntity, object : TelneVelHttpManager.NetCallBack<List<MusicResponse>?, ErrorMessage<*>> {
            override fun onLoadSuccess(response: List<MusicResponse>?) {
                response ?: return
                if (response.isEmpty()) {
                    return
                }
                setData(response)
            }

            override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                return false
            }
        }, true)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: RingtoneEvent) {
        setData(event.ringtone)
    }

}
