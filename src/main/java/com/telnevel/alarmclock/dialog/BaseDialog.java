/*
 * Base DialogFragment that inflates its view through a binding the subclass supplies and applies
 * window attributes each time it resumes. It registers with the event bus only when the subclass
 * carries RegisterEventBus. The annotation is read once in onCreate, so onStart and onStop make a
 * matching register and unregister pair. Every onDismiss posts a DismissEvent to the default bus,
 * whether or not the dialog itself is registered.
 */
package com.telnevel.alarmclock.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.telnevel.alarmclock.utils.RegisterEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类 DialogFragment
 *
 * @param <V> ViewBinding
 */
public abstract class BaseDialog<V extends ViewBinding> extends DialogFragment {

    /**
     * Valid only between onCreateView and onDestroyView; it is set to null when the view is
     * destroyed.
     */
    protected V mBinding;
    private RegisterEventBus mRegisterEventBus;

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the subclass lacks the annotation, which turns off both registration in
        // onStart and unregistration in onStop.
        mRegisterEventBus = this.getClass().getAnnotation(RegisterEventBus.class);
    }

    /**
     * {@inheritDoc}.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getBinding(inflater, container);
        return mBinding.getRoot();
    }

    /**
     * {@inheritDoc}.
     * <p>
     * 重写 onResume 方法：设置 DialogFragment 的窗口属性
     */
    @Override
    public void onResume() {
        super.onResume();

        // getDialog returns null when the fragment is not shown as a dialog, so the window step is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 获取 DialogFragment 的 Window
            Window window = dialog.getWindow();
            setWindowAttributes(window);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mRegisterEventBus != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mRegisterEventBus != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the binding so the fragment holds no references into the destroyed view hierarchy.
        mBinding = null;
    }

    protected abstract V getBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 设置 DialogFragment 的各种属性。子类可重写此方法来自定制 DialogFragment 的各种属性。
     *
     * @param window DialogFragment 的 window
     */
    protected void setWindowAttributes(Window window) {
        // 获取 窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Centers the dialog; subclasses that override this method can change or add to it.
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Posted on each call to onDismiss, so bus subscribers learn when any such dialog closes.
        EventBus.getDefault().post(new DismissEvent());
    }

    public static class DismissEvent {
    }
}
