/*
 * Base for activities whose layout comes from a ViewBinding supplied by the subclass. onCreate
 * reads a RegisterEventBus annotation and runs a pre-layout hook. It then inflates the binding,
 * sets its root as the content view and, unless overridden, makes the status and navigation bars
 * transparent. Annotated subclasses are registered on EventBus from onStart to onStop. One loading
 * dialog is reused across calls and is hidden, along with the binding being released, in
 * onDestroy.
 */
package com.telnevel.alarmclock.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.telnevel.alarmclock.utils.LoadingDialog;
import com.telnevel.alarmclock.utils.RegisterEventBus;
import com.telnevel.alarmclock.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public abstract class ViewBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    private RegisterEventBus mRegisterEventBus;
    protected Context mContext;

    protected T mBinding;//视图绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String simpleName = getClass().getSimpleName();
        Log.d("BaseActivity", "onCreate: " + simpleName);
        // Only the presence of the annotation matters; it is read once per creation and checked
        // again in onStart and onStop.
        mRegisterEventBus = this.getClass().getAnnotation(RegisterEventBus.class);
        // Runs before getBinding, so subclasses can act before any views or mBinding exist;
        // mContext is still null here and in getBinding.
        beforeSetContentView(savedInstanceState);
        mBinding = getBinding(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mContext = this;
        if (isNeedTransparentStatusBar()) {
            Utils.transparentStatusBar(this);
            Utils.transparentNavBar(this);
            Utils.setNavBarLightMode(this, true);
        }

    }

    protected void beforeSetContentView(Bundle savedInstanceState) {
    }

    protected boolean isNeedTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRegisterEventBus != null) {
            EventBus.getDefault().register(this);
        }
        String simpleName = getClass().getSimpleName();

        Log.d("BaseActivity", "onStart: " + simpleName);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRegisterEventBus != null) {
            EventBus.getDefault().unregister(this);
        }
        String simpleName = getClass().getSimpleName();
        Log.d("BaseActivity", "onStop: " + simpleName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        // Cleared after the dialog is hidden so the view hierarchy is no longer held.
        mBinding = null;
    }

    private LoadingDialog loadingDialog;

    /**
     * The first call creates a cancelable dialog with no cancel listener, and later calls reuse
     * it. The message is only updated if the dialog is already showing, so a reused hidden dialog
     * keeps its old text.
     */
    public void showProgressDialog(String message) {
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.getDialog(this, message, true, null);
        } else if (loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(message);
        }
        this.loadingDialog.show();
    }

    /**
     * cancelable and cancelListener take effect only when the dialog is created; a reused dialog
     * keeps its earlier settings.
     */
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.getDialog(this, message, cancelable, cancelListener);
        } else if (loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(message);
        }
        this.loadingDialog.show();
    }

    /**
     * Only a showing dialog is dismissed and dropped; a hidden one stays referenced and is reused
     * by the next show call.
     */
    public void hideProgressDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * 由子类创建视图绑定
     *
     * @param layoutInflater LayoutInflater
     * @return ViewBinding
     */
    protected abstract T getBinding(LayoutInflater layoutInflater);

}
