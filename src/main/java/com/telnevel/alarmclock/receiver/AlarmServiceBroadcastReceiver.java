/*
 * Handles an alarm broadcast by loading the alarm whose id is in the intent. A status-0 alarm that
 * fires outside its set minute is skipped. Otherwise the receiver posts a sticky AlarmComingEvent,
 * starts AlarmService and wakes the screen. Errors anywhere in this sequence are caught and
 * logged, so onReceive never throws.
 */
package com.telnevel.alarmclock.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.telnevel.alarmclock.Alarm;
import com.telnevel.alarmclock.Database;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.service.AlarmService;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class AlarmServiceBroadcastReceiver extends WakefulBroadcastReceiver {
	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;
	Alarm alarm;

	public AlarmServiceBroadcastReceiver() {	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(getClass().getSimpleName(), Thread.currentThread()
                .getStackTrace()[2].getMethodName());
		try {
			// A missing extra reads as id 0.
			int alarmId = intent.getIntExtra("alarmId", 0);
			// The database is initialised with this context before the lookup.
			Database.init(context);
			alarm = Database.getAlarm(alarmId);

			/**
			 * 精确到分钟：状态为0时，只在闹钟时间的同一分钟内响铃
			 */
			if(alarm.getAlarmStatus() == 0){
				Calendar calendar = alarm.getAlarmTime();
				int alarmHour = calendar.get(Calendar.HOUR_OF_DAY);
				int alarmMin= calendar.get(Calendar.MINUTE);
				
				Calendar now = Calendar.getInstance();
				int nowHour = now.get(Calendar.HOUR_OF_DAY);
				int nowMin= now.get(Calendar.MINUTE);
				
				// Example: an alarm set for 07:30 that arrives at 07:31 returns here without
				// ringing. Alarms with any other status ring whatever the time.
				if(alarmHour==nowHour&&alarmMin==nowMin){
					
				}else{
					return;
				}
				
			}

			//发布闹钟到来的粘性事件
			EventBus.getDefault().postSticky( new AlarmComingEvent( alarm ) );

			//开启闹钟服务
			Intent i = new Intent(context, AlarmService.class);
			// The event above is sticky, so a subscriber that registers after this point still
			// receives the alarm.
			context.startService(i);


			PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on.
			PowerManager.WakeLock wl = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "calldingding");
			wl.acquire();
			wl.release();
			setResultCode(Activity.RESULT_OK);
		} catch (Exception e) {
			// Any failure is logged, including the one that follows if the lookup returns no
			// alarm, and the broadcast then ends without a result code.
			Log.wtf("WTF", e);
		}
	}

}
