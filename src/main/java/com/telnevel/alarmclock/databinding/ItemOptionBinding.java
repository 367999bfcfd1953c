/*
 * Builds and holds the views of the item_option layout. inflate creates the view tree, adds it to
 * the parent if asked, and then calls bind. bind looks up the icon, the divider and the text by
 * id, in that order, and wraps them with the root. The first view that is not found ends the
 * lookup with a NullPointerException that names its resource.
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

/**
 * Binding for item_option: one row of a single-choice list, with a divider line above it.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvOption;

  /**
   * Private, so only bind creates instances, and bind passes only views it has found.
   */
  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOption,
      @NonNull View line, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.line = line;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    // When attachToParent is true, parent must be non-null. The view was inflated with attach
    // false, so both paths pass bind the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it runs, so a break leaves id at the view that failed. For
    // example, if iv_option is found but line is not, the error names the line resource.
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // A plain divider View.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemOptionBinding((LinearLayout) rootView, ivOption, line, tvOption);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
