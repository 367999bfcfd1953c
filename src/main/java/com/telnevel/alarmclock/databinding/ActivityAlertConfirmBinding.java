/*
 * Holds typed references to the six views of the activity_alert_confirm layout under a
 * ConstraintLayout root. inflate hands the new tree to bind, which checks each id in turn. bind
 * either builds the binding or throws a NullPointerException naming the first id not found, so a
 * returned binding has no null fields.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class ActivityAlertConfirmBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the cast to ConstraintLayout happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceLeftTop;

  @NonNull
  public final Space spaceRightBottom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, once all six views are found.
   */
  private ActivityAlertConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space spaceLeftTop, @NonNull Space spaceRightBottom, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.spaceLeftTop = spaceLeftTop;
    this.spaceRightBottom = spaceRightBottom;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout itself rather than the
    // parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_alert_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The Space views are checked first, so a layout lacking space_left_top reports that id even
      // if every text view is also absent.
      id = R.id.space_left_top;
      Space spaceLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeftTop == null) {
        break missingId;
      }

      id = R.id.space_right_bottom;
      Space spaceRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Success exits here. A root that is not a ConstraintLayout fails at this cast with
      // ClassCastException after all lookups pass.
      return new ActivityAlertConfirmBinding((ConstraintLayout) rootView, spaceLeftTop,
          spaceRightBottom, tvConfirm, tvDate, tvTime, tvTip);
    }
    // Runs only after a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
