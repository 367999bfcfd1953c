/*
 * Wraps the layout_popwrapwin layout, whose only bound view is its FrameLayout root. inflate
 * inflates the layout and passes the root to bind, which checks it for null and casts it.
 * layoutRoot and rootView end up as the same object.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevel.alarmclock.R;

public final class LayoutPopwrapwinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutRoot;

  private LayoutPopwrapwinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopwrapwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopwrapwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popwrapwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopwrapwinBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure check is on the root itself, named by its parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast feeds both fields, so a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout layoutRoot = (FrameLayout) rootView;

    return new LayoutPopwrapwinBinding((FrameLayout) rootView, layoutRoot);
  }
}
