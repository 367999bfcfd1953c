/*
 * Binds the middle_title_actionbar layout, a LinearLayout root with one TextView, actionBarTitle.
 * inflate inflates the layout and passes the root to bind. With a single child to find, bind
 * checks it inline instead of using a labeled block.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class MiddleTitleActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  private MiddleTitleActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static MiddleTitleActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiddleTitleActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the attachToParent check below, which needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.middle_title_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiddleTitleActionbarBinding bind(@NonNull View rootView) {
    // One lookup only: if actionBarTitle is absent, its resource name goes into the exception
    // message and no binding is made.
    int id = R.id.actionBarTitle;
    TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
    if (actionBarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the view is not a LinearLayout.
    return new MiddleTitleActionbarBinding((LinearLayout) rootView, actionBarTitle);
  }
}
