/*
 * Gives typed access to the views of activity_pause_again_ring: back icon, switch icon, nap block,
 * list, nap count text and save text. inflate builds the tree, attaches it to the parent only when
 * asked, and then calls bind. bind checks the six children by id in a fixed order and stops at the
 * first one that is missing. It throws a NullPointerException carrying that id's resource name.
 * The constructor is private and only bind calls it, so every public field of an instance is set
 * and non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/**
 * Binding for activity_pause_again_ring: the snooze switch, nap count and snooze minutes list.
 */
public final class ActivityPauseAgainRingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutNap;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvNapNumber;

  @NonNull
  public final TextView tvSave;

  /**
   * ivBack and ivSwitch share a type, as do tvNapNumber and tvSave, so only argument position
   * keeps them apart; swapping two would compile but bind the wrong views.
   */
  private ActivityPauseAgainRingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout layoutNap, @NonNull RecyclerView listView,
      @NonNull TextView tvNapNumber, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.layoutNap = layoutNap;
    this.listView = listView;
    this.tvNapNumber = tvNapNumber;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseAgainRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseAgainRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.activity_pause_again_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a failed lookup leaves the root attached to the parent
    // while the call throws.
    return bind(root);
  }

  @NonNull
  public static ActivityPauseAgainRingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order below, and that order alone decides which id an error names. With
      // both iv_switch and tv_save missing, the message names iv_switch.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Bound as an ImageView, so it carries no checked state of its own.
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      // Holds the nap count and the list; hidden while snooze is off.
      id = R.id.layout_nap;
      LinearLayout layoutNap = ViewBindings.findChildViewById(rootView, id);
      if (layoutNap == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_nap_number;
      TextView tvNapNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNapNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPauseAgainRingBinding((LinearLayout) rootView, ivBack, ivSwitch,
          layoutNap, listView, tvNapNumber, tvSave);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
