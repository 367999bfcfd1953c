/*
 * Gives typed access to the views of dialog_select_repeat: four TextViews under a LinearLayout
 * root. Either inflate overload inflates the layout and calls bind; bind looks up
 * tv_repeat_custom, tv_repeat_everyday, tv_repeat_never and tv_repeat_workday in that order,
 * stopping at the first one it cannot find. The result holds final references, so a fresh inflate
 * is needed for a new view tree.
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

/**
 * Binding for dialog_select_repeat: the four repeat choices, each a TextView.
 */
public final class DialogSelectRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRepeatCustom;

  @NonNull
  public final TextView tvRepeatEveryday;

  @NonNull
  public final TextView tvRepeatNever;

  @NonNull
  public final TextView tvRepeatWorkday;

  /**
   * The parameters follow the lookup order in bind, which is alphabetical by id rather than the
   * order the choices appear on screen.
   */
  private DialogSelectRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRepeatCustom, @NonNull TextView tvRepeatEveryday,
      @NonNull TextView tvRepeatNever, @NonNull TextView tvRepeatWorkday) {
    this.rootView = rootView;
    this.tvRepeatCustom = tvRepeatCustom;
    this.tvRepeatEveryday = tvRepeatEveryday;
    this.tvRepeatNever = tvRepeatNever;
    this.tvRepeatWorkday = tvRepeatWorkday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.dialog_select_repeat, parent, false);
    // parent is read twice: once by inflate for layout params, and here to attach the root when
    // attachToParent is true. A null parent is fine only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRepeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets four checks share one error path: any break jumps past the return to
    // the single throw below.
    missingId: {
      id = R.id.tv_repeat_custom;
      TextView tvRepeatCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCustom == null) {
        break missingId;
      }

      id = R.id.tv_repeat_everyday;
      TextView tvRepeatEveryday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEveryday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_never;
      TextView tvRepeatNever = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNever == null) {
        break missingId;
      }

      // If the first three views exist but tv_repeat_workday does not, id is
      // R.id.tv_repeat_workday when the break leaves the block, and the message names that
      // resource.
      id = R.id.tv_repeat_workday;
      TextView tvRepeatWorkday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWorkday == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectRepeatBinding((LinearLayout) rootView, tvRepeatCustom,
          tvRepeatEveryday, tvRepeatNever, tvRepeatWorkday);
    }
    // Runs only after a break; a successful bind has already returned inside the block, so this
    // code is never reached on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
