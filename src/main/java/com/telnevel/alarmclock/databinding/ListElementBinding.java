/*
 * Binds the list_element layout: an active switch, four TextViews for time, days, type and remind,
 * an overflow image, copy and skip containers, and a nested RecyclerView. inflate inflates the
 * layout and passes its root to bind. bind resolves nine children by id in a fixed order and takes
 * the tenth public reference, lineItem, from the root itself. The private constructor runs only
 * when every lookup succeeds, so each public field is non-null and never reassigned.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class ListElementBinding implements ViewBinding {
  /**
   * Holds the same object as lineItem, since both come from the one root view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat checkBoxAlarmActive;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * Not found by id. It is the root LinearLayout, cast in bind.
   */
  @NonNull
  public final LinearLayout lineItem;

  /**
   * Nested list inside this layout. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTask;

  @NonNull
  public final LinearLayout skip;

  @NonNull
  public final TextView textViewAlarmDays;

  @NonNull
  public final TextView textViewAlarmTime;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvRemind;

  private ListElementBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat checkBoxAlarmActive, @NonNull LinearLayout copy,
      @NonNull AppCompatImageView ivMore, @NonNull LinearLayout lineItem,
      @NonNull RecyclerView recyclerViewTask, @NonNull LinearLayout skip,
      @NonNull TextView textViewAlarmDays, @NonNull TextView textViewAlarmTime,
      @NonNull TextView tvAlarmType, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.checkBoxAlarmActive = checkBoxAlarmActive;
    this.copy = copy;
    this.ivMore = ivMore;
    this.lineItem = lineItem;
    this.recyclerViewTask = recyclerViewTask;
    this.skip = skip;
    this.textViewAlarmDays = textViewAlarmDays;
    this.textViewAlarmTime = textViewAlarmTime;
    this.tvAlarmType = tvAlarmType;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. attachToParent decides attachment below, and
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListElementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order decides which id the error names when several children are missing.
    // checkBox_alarm_active is tried first and tv_remind last.
    missingId: {
      id = R.id.checkBox_alarm_active;
      SwitchCompat checkBoxAlarmActive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlarmActive == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check. Because the cast
      // happens here, a root that is not a LinearLayout throws ClassCastException before
      // recycler_view_task and the later ids are checked.
      LinearLayout lineItem = (LinearLayout) rootView;

      id = R.id.recycler_view_task;
      RecyclerView recyclerViewTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTask == null) {
        break missingId;
      }

      id = R.id.skip;
      LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.textView_alarm_days;
      TextView textViewAlarmDays = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmDays == null) {
        break missingId;
      }

      id = R.id.textView_alarm_time;
      TextView textViewAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_type;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // rootView and lineItem are passed separately but are one reference.
      return new ListElementBinding((LinearLayout) rootView, checkBoxAlarmActive, copy, ivMore,
          lineItem, recyclerViewTask, skip, textViewAlarmDays, textViewAlarmTime, tvAlarmType,
          tvRemind);
    }
    // Reached only after a break, with id naming the first missing child. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
