/*
 * Gives typed access to the views of activity_remind: the reminder EditText, back icon, counter,
 * save and title texts. inflate creates the tree, adds it to the parent when asked, and passes the
 * root to bind. bind finds each of the five children by id in a fixed order. If one is absent, it
 * exits the labeled block with that id and throws a NullPointerException naming it. Only a
 * complete lookup reaches the private constructor, so every field of an instance is non-null.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/**
 * Binding for activity_remind: title bar, reminder text and its length counter.
 */
public final class ActivityRemindBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four of the five views are TextViews or subclasses of TextView, so the compiler cannot catch
   * swapped arguments; bind passes them in lookup order.
   */
  private ActivityRemindBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemind,
      @NonNull ImageView ivBack, @NonNull TextView tvCount, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etRemind = etRemind;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.activity_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a throw here does not undo the attachment.
    return bind(root);
  }

  @NonNull
  public static ActivityRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // et_remind is checked first, so it is the id named when every view is missing.
      id = R.id.et_remind;
      EditText etRemind = ViewBindings.findChildViewById(rootView, id);
      if (etRemind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRemindBinding((LinearLayout) rootView, etRemind, ivBack, tvCount, tvSave,
          tvTitle);
    }
    // getResourceName expands the int id into package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
