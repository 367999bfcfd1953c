package com.telnevel.alarmclock.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that set their own content view (AlarmActivity).
 */
public class BaseActivity extends AppCompatActivity {
}
