package com.telnevel.alarmclock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base fragment that inflates a subclass-supplied ViewBinding.
 */
public abstract class ViewBindingFragment<T extends ViewBinding> extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; it is null outside that window.
     */
    protected T mBinding;//视图绑定

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = getBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * 由子类创建视图绑定
     *
     * @param inflater  LayoutInflater
     * @param container the parent the view will be attached to, or null
     * @return ViewBinding
     */
    protected abstract T getBinding(@NonNull LayoutInflater inflater, ViewGroup container);
}
