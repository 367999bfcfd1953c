/*
 * A titleless message dialog built from a view binding. It is shown as soon as it is constructed,
 * so setMessage and the button setters change a dialog that is already on screen.
 */
package com.telnevel.alarmclock.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telnevel.alarmclock.databinding.LayoutBaseDialogBinding;

/**
 * Message dialog on layout_base_dialog. It shows itself when constructed; both buttons dismiss it
 * until a listener is set.
 */
public class BaseDialog extends Dialog {
    private final LayoutBaseDialogBinding mBinding;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = LayoutBaseDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // Both buttons start out dismissing the dialog, so a button given no listener still closes
        // it.
        mBinding.btnPos.setOnClickListener(v -> dismiss());
        mBinding.btnNag.setOnClickListener(v -> dismiss());
        // Because the constructor shows the dialog, callers only configure it afterwards.
        show();
    }

    public void setMessage(String message) {
        mBinding.tvDialogMsg.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBinding.btnPos, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBinding.btnNag, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A null listener keeps the dismiss behaviour. A non-null one replaces it, so that
        // listener has to call dismiss itself if the dialog should close.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
