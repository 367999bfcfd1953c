package com.telnevel.alarmclock.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.telnevel.alarmclock.R;

/**
 * BaseDialog shown full width at the bottom of the screen, sliding up.
 *
 * @param <V> ViewBinding
 */
public abstract class BaseBottomDialog<V extends ViewBinding> extends BaseDialog<V> {

    @Override
    protected void setWindowAttributes(Window window) {
        super.setWindowAttributes(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.Anim_bottom2Top);
    }
}
