package com.telnevel.alarmclock.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.telnevel.alarmclock.databinding.LoadingProgressBinding;

/**
 * Progress dialog on layout loading_progress: an image and an optional message.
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
}
