package com.telnevel.alarmclock.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telnevel.alarmclock.databinding.LayoutPopwrapwinBinding;

/**
 * Drop-down popup on layout_popwrapwin holding one caller-supplied view. A touch outside
 * dismisses it.
 */
public class DropPopWrapWin extends PopupWindow {
    private final LayoutPopwrapwinBinding mBinding;

    public DropPopWrapWin(Context context) {
        super(context);
        mBinding = LayoutPopwrapwinBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the popup's content with view.
     */
    public void setCustomView(View view) {
        mBinding.layoutRoot.removeAllViews();
        mBinding.layoutRoot.addView(view);
    }

    /**
     * Shows the popup below anchor, right edges aligned.
     */
    public void showDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
