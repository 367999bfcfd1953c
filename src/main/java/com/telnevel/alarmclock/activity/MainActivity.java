/*
 * Shows the alarm list by placing an AlarmFragment into fragment_container, with the layout
 * inflated through ViewBindingActivity's getBinding hook. Every onResume posts a MainResumeEvent
 * on the default EventBus, so listeners learn each time this screen returns to the foreground.
 */
package com.telnevel.alarmclock.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.databinding.ActivityMainBinding;
import com.telnevel.alarmclock.event.MainResumeEvent;
import com.telnevel.alarmclock.fragment.AlarmFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen: hosts the alarm list.
 */
public class MainActivity extends ViewBindingActivity<ActivityMainBinding> {

    @Override
    protected ActivityMainBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first start adds the fragment; after recreation the fragment manager restores the
        // previous one, and replacing it again would discard that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AlarmFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AlarmService reopens a ringing or snoozed alarm's screen.
        EventBus.getDefault().post(new MainResumeEvent());
    }
}
