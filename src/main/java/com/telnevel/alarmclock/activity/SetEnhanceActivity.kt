/*
 * Screen for editing three enhancement options of one alarm: volume ramp (enhance time), spoken
 * time and spare alarm. The alarm arrives through a sticky AlarmEvent, and every click handler
 * needs it, so that event must be delivered before any tap. Preview buttons store a flagged copy
 * through Database, post it as a sticky AlarmComingEvent and start AlarmService. Saving, the back
 * arrow and the system back key all post an UpdateEnhanceEvent and finish.
 */
package com.telnevel.alarmclock.activity

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView

import com.telnevel.alarmclock.Alarm
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.adapter.PauseTimeAdapter
import com.telnevel.alarmclock.bean.OptionBean
import com.telnevel.alarmclock.databinding.ActivitySetEnhanceBinding
import com.telnevel.alarmclock.event.AlarmComingEvent
import com.telnevel.alarmclock.event.AlarmEvent
import com.telnevel.alarmclock.event.UpdateEnhanceEvent
import com.telnevel.alarmclock.service.AlarmService
import com.telnevel.alarmclock.utils.RegisterEventBus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class SetEnhanceActivity : ViewBindingActivity<ActivitySetEnhanceBinding>(),
    PauseTimeAdapter.OnClickItem {
    /**
     * Assigned only in onEvent; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alarm: Alarm
    private var mAdapter: PauseTimeAdapter? = null
    /**
     * Replaced on each spare preview, so onDestroy only releases the most recent player.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * A sticky subscription also receives the last AlarmEvent posted before registration.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AlarmEvent) {
        // Removing the sticky event keeps it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event)
        alarm = event.alarm
        val enhanceTime = alarm.enhanceTime()
        // Any enhance time of at least 60 counts as on, e.g. 30 gives off and 90 gives on.
        alarm.isEnhance = enhanceTime >= 60
        setSwitchUI(mBinding.switchVolume, alarm.isEnhance)
        setSwitchUI(mBinding.switchTime, alarm.isTimeSpeak)
        setSwitchUI(mBinding.switchSpare, alarm.isAlarmSpare)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing through tvSave publishes edits on every exit path.
        mBinding.ivBack.setOnClickListener { mBinding.tvSave.performClick() }

        mBinding.switchVolume.setOnClickListener {
            // The icon is drawn from the negated value before the flag is flipped, so both end up
            // matching.
            setSwitchUI(mBinding.switchVolume, !alarm.isEnhance)
            val enhance = !alarm.isEnhance
            alarm.isEnhance = enhance
            if (enhance) {
                // 60 and 0 stay consistent with the 60 threshold in onEvent.
                alarm.setEnhanceTime(60)
            } else {
                alarm.setEnhanceTime(0)
            }
        }
        mBinding.tvVolume.text = "1分钟"
        mBinding.ivVolume.setOnClickListener {
            // The copy keeps preview flags off the edited alarm; the preview always uses 60
            // whatever the switch shows.
            val previewAlarm = alarm.copy()
            previewAlarm.isPreview = true
            previewAlarm.setEnhanceTime(60)
            Database.init(this)
            Database.create(previewAlarm)
            // Sticky posting leaves the event available to a subscriber that registers after the
            // service starts.
            EventBus.getDefault().postSticky(AlarmComingEvent(previewAlarm))
            val serviceIntent = Intent(this, AlarmService::class.java)
            startService(serviceIntent)
        }


        mBinding.switchTime.setOnClickListener {
            setSwitchUI(mBinding.switchTime, !alarm.isTimeSpeak)
            alarm.isTimeSpeak = !alarm.isTimeSpeak
        }

        mBinding.ivSpeak.setOnClickListener {
            // Same preview path as the volume one, but forcing spoken time on.
            val previewAlarm = alarm.copy()
            previewAlarm.isPreview = true
            previewAlarm.isTimeSpeak = true
            Database.init(this)
            Database.create(previewAlarm)
            EventBus.getDefault().postSticky(AlarmComingEvent(previewAlarm))
            val serviceIntent = Intent(this, AlarmService::class.java)
            startService(serviceIntent)
        }


        mBinding.switchSpare.setOnClickListener {
            setSwitchUI(mBinding.switchSpare, !alarm.isAlarmSpare)
            alarm.isAlarmSpare = !alarm.isAlarmSpare
        }
        mBinding.ivSpare.setOnClickListener {
            playRingtone()
        }
        mBinding.tvSave.setOnClickListener {
            // enhanceTime is 0 or 60 after a toggle; an untouched loaded value such as 90 is sent
            // unchanged.
            EventBus.getDefault().postSticky(
                UpdateEnhanceEvent(
                    alarm.enhanceTime(),
                    alarm.isTimeSpeak,
                    alarm.isAlarmSpare
                )
            )
            finish()
        }
    }

    /**
     * true selects ic_enable, false ic_disable.
     */
    private fun setSwitchUI(imageView: ImageView, enable: Boolean) {
        val resId = if (enable) {
            R.drawable.ic_enable
        } else {
            R.drawable.ic_disable
        }
        imageView.setImageResource(resId)
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySetEnhanceBinding {
        return ActivitySetEnhanceBinding.inflate(inflater)
    }

    override fun onItemClick(bean: OptionBean) {

    }

    /**
     * Failures while creating or starting the player are caught and only printed.
     */
    private fun playRingtone() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.notification)
            /* 设置最大音量 */
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // FLAG_SHOW_UI shows the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI)
            /* 设置媒体声音 */
            mediaPlayer.setVolume(maxVolume.toFloat(), maxVolume.toFloat())
            /* 开始播放音乐 */
            mediaPlayer.start()
            //播放结束监听
            mediaPlayer.setOnCompletionListener {
                // Frees the player as soon as playback ends.
                it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because the player exists only after the spare preview was tapped.
        if (this::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
    }

    override fun onBackPressed() {
        // Back goes through save, so edits are published rather than discarded.
        mBinding.tvSave.performClick()
    }
}
