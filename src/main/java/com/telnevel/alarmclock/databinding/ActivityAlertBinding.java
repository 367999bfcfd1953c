/*
 * Holds typed references to the ten views of the activity_alert layout under a ConstraintLayout
 * root. inflate builds the view tree and passes its root to bind. bind finds each child by id in
 * order and returns a filled instance, or throws naming the first absent id, so every field is set
 * and non-null once a binding exists.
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

public final class ActivityAlertBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Space views are bound like the others, so the layout must contain them even though
   * they draw nothing.
   */
  @NonNull
  public final Space spaceLeftTop;

  @NonNull
  public final Space spaceRightBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSleepRemainingTimes;

  @NonNull
  public final TextView tvStartTask;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: only bind calls it, after every argument has been found.
   */
  private ActivityAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceLeftTop,
      @NonNull Space spaceRightBottom, @NonNull TextView tvDate, @NonNull TextView tvDelay,
      @NonNull TextView tvExit, @NonNull TextView tvRemind, @NonNull TextView tvSleep,
      @NonNull TextView tvSleepRemainingTimes, @NonNull TextView tvStartTask,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.spaceLeftTop = spaceLeftTop;
    this.spaceRightBottom = spaceRightBottom;
    this.tvDate = tvDate;
    this.tvDelay = tvDelay;
    this.tvExit = tvExit;
    this.tvRemind = tvRemind;
    this.tvSleep = tvSleep;
    this.tvSleepRemainingTimes = tvSleepRemainingTimes;
    this.tvStartTask = tvStartTask;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, since LayoutInflater would then return the
    // parent rather than the ConstraintLayout that bind needs. The parent still sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both tv_date and tv_time are missing, the
      // break happens at tv_date, the third lookup, and tv_time is never searched.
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_remaining_times;
      TextView tvSleepRemainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepRemainingTimes == null) {
        break missingId;
      }

      id = R.id.tv_start_task;
      TextView tvStartTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTask == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView is cast to ConstraintLayout here, so
      // a root of another class throws ClassCastException instead of the missing-view error.
      return new ActivityAlertBinding((ConstraintLayout) rootView, spaceLeftTop, spaceRightBottom,
          tvDate, tvDelay, tvExit, tvRemind, tvSleep, tvSleepRemainingTimes, tvStartTask, tvTime);
    }
    // Runs only after a break; the resource name in package:type/entry form makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
