/*
 * Binds the view_toast layout, a LinearLayout holding a title TextView and an ImageView. inflate
 * inflates the layout and passes its root to bind. bind finds both children by id and only then
 * calls the private constructor, so neither public field is null.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView found under R.id.title_text. Its text is set by callers, not here.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView toastImg;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView toastImg) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toastImg = toastImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // title_text is searched before toast_img, so when both are missing the error names
    // title_text.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toast_img;
      ImageView toastImg = ViewBindings.findChildViewById(rootView, id);
      if (toastImg == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed. A root of another type throws
      // ClassCastException.
      return new ViewToastBinding((LinearLayout) rootView, titleText, toastImg);
    }
    // id names the lookup that broke out, turned into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
