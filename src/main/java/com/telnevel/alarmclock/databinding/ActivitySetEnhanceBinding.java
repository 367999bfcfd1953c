/*
 * Gives typed access to the views of activity_set_enhance: the back icon, three preview icons,
 * three switch icons and two texts. inflate builds the tree, attaches it only when asked, then
 * calls bind. bind looks up the nine children by id in a fixed order. It jumps out of the labeled
 * block at the first missing one and throws a NullPointerException that names it. The private
 * constructor runs only after every lookup succeeds, so all nine public fields of an instance are
 * non-null.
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
 * Binding for activity_set_enhance: three switch icons, each with a preview icon beside it.
 */
public final class ActivitySetEnhanceBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSpare;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ImageView switchSpare;

  @NonNull
  public final ImageView switchTime;

  @NonNull
  public final ImageView switchVolume;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvVolume;

  /**
   * Seven of the parameters are ImageViews, so the compiler cannot catch two of them being
   * swapped. bind passes the nine views after the root in exactly this order.
   */
  private ActivitySetEnhanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSpare, @NonNull ImageView ivSpeak, @NonNull ImageView ivVolume,
      @NonNull ImageView switchSpare, @NonNull ImageView switchTime,
      @NonNull ImageView switchVolume, @NonNull TextView tvSave, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSpare = ivSpare;
    this.ivSpeak = ivSpeak;
    this.ivVolume = ivVolume;
    this.switchSpare = switchSpare;
    this.switchTime = switchTime;
    this.switchVolume = switchVolume;
    this.tvSave = tvSave;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.activity_set_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView; if a view is missing, the root stays attached while the exception
    // propagates.
    return bind(root);
  }

  @NonNull
  public static ActivitySetEnhanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first sets id so the code after the block can report it. With switch_time and
      // tv_volume both absent, the message names switch_time because it comes earlier.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The three preview icons are checked before the switches; the order only decides which id
      // an error names.
      id = R.id.iv_spare;
      ImageView ivSpare = ViewBindings.findChildViewById(rootView, id);
      if (ivSpare == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      // The switches are ImageViews whose icon shows the state.
      id = R.id.switch_spare;
      ImageView switchSpare = ViewBindings.findChildViewById(rootView, id);
      if (switchSpare == null) {
        break missingId;
      }

      id = R.id.switch_time;
      ImageView switchTime = ViewBindings.findChildViewById(rootView, id);
      if (switchTime == null) {
        break missingId;
      }

      id = R.id.switch_volume;
      ImageView switchVolume = ViewBindings.findChildViewById(rootView, id);
      if (switchVolume == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all nine ids resolved.
      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySetEnhanceBinding((LinearLayout) rootView, ivBack, ivSpare, ivSpeak,
          ivVolume, switchSpare, switchTime, switchVolume, tvSave, tvVolume);
    }
    // getResourceName turns the int id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
