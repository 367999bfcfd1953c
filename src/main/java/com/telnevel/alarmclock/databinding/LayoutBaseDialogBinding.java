/*
 * Holds typed references to the views of the layout_base_dialog layout: a title and a message
 * TextView, two Buttons, and two nested LinearLayouts. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a tree inflated
 * elsewhere. bind looks up each child by id, and the private constructor runs only after every
 * lookup has succeeded. Each public field is therefore non-null and assigned once.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class LayoutBaseDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNag;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llDialogView;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNag,
      @NonNull Button btnPos, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout llDialogView,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnNag = btnNag;
    this.btnPos = btnPos;
    this.layoutBottom = layoutBottom;
    this.llDialogView = llDialogView;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the layout_
   * attributes on the XML root are dropped and the root stays detached.
   */
  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below lets a given parent supply layout
    // params while attachToParent alone decides attachment. A true flag requires a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.layout_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this
    // order, btn_nag, is named.
    missingId: {
      id = R.id.btn_nag;
      Button btnNag = ViewBindings.findChildViewById(rootView, id);
      if (btnNag == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_dialog_view;
      LinearLayout llDialogView = ViewBindings.findChildViewById(rootView, id);
      if (llDialogView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new LayoutBaseDialogBinding((LinearLayout) rootView, btnNag, btnPos, layoutBottom,
          llDialogView, tvDialogMsg, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
