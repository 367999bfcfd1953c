package com.telnevel.alarmclock.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.telnevel.alarmclock.databinding.LoadingProgressBinding;

/**
 * Progress dialog on layout loading_progress: a spinning image and an optional message.
 */
public class LoadingDialog extends Dialog {
    private final LoadingProgressBinding mBinding;

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = LoadingProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The layout draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Builds the dialog without showing it. cancelable lets back cancel it, calling cancelListener.
     */
    public static LoadingDialog getDialog(Context context, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.dimAmount = 0.2f;
            window.setAttributes(attributes);
        }
        return dialog;
    }

    /**
     * An empty message hides the text.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            mBinding.message.setVisibility(View.GONE);
        } else {
            mBinding.message.setText(message);
            mBinding.message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mBinding.spinnerImageView.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.spinnerImageView.clearAnimation();
    }
}
