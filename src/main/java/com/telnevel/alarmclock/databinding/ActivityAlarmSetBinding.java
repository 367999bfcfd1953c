/*
 * Holds typed references to the views of the activity_alarm_set layout, whose root is a
 * NestedScrollView. Both inflate overloads build the tree and hand its root to bind. bind looks up
 * every required child by id in a fixed order and either returns a filled instance or throws,
 * naming the first id it could not find. Because only bind creates instances, every public view
 * field is set once and is never null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class ActivityAlarmSetBinding implements ViewBinding {
  /**
   * Private and read through getRoot. It is the same view that bind searched, so each view field
   * below is a descendant of it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatSeekBar alarmVolumeSeekBar;

  @NonNull
  public final ImageView imageShake;

  @NonNull
  public final ImageView imageVolume;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivShake;

  @NonNull
  public final LinearLayout lineAffirm;

  @NonNull
  public final LinearLayout lineAgain;

  @NonNull
  public final LinearLayout lineEnhance;

  @NonNull
  public final LinearLayout lineRemind;

  @NonNull
  public final RecyclerView recyclerViewTask;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEnhance;

  @NonNull
  public final TextView tvPickerview;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvRingtone;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectVolume;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeSet;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to build an instance; the constructor just stores arguments
   * that bind has already checked for null.
   */
  private ActivityAlarmSetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatSeekBar alarmVolumeSeekBar, @NonNull ImageView imageShake,
      @NonNull ImageView imageVolume, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivShake,
      @NonNull LinearLayout lineAffirm, @NonNull LinearLayout lineAgain,
      @NonNull LinearLayout lineEnhance, @NonNull LinearLayout lineRemind,
      @NonNull RecyclerView recyclerViewTask, @NonNull TextView tvAffirm, @NonNull TextView tvAgain,
      @NonNull TextView tvEnhance, @NonNull TextView tvPickerview, @NonNull TextView tvRemind,
      @NonNull TextView tvRepeat, @NonNull TextView tvRightTitle, @NonNull TextView tvRingtone,
      @NonNull TextView tvSave, @NonNull TextView tvSelectVolume, @NonNull TextView tvTitle,
      @NonNull TextView tvVolumeSet, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.alarmVolumeSeekBar = alarmVolumeSeekBar;
    this.imageShake = imageShake;
    this.imageVolume = imageVolume;
    this.ivBack = ivBack;
    this.ivShake = ivShake;
    this.lineAffirm = lineAffirm;
    this.lineAgain = lineAgain;
    this.lineEnhance = lineEnhance;
    this.lineRemind = lineRemind;
    this.recyclerViewTask = recyclerViewTask;
    this.tvAffirm = tvAffirm;
    this.tvAgain = tvAgain;
    this.tvEnhance = tvEnhance;
    this.tvPickerview = tvPickerview;
    this.tvRemind = tvRemind;
    this.tvRepeat = tvRepeat;
    this.tvRightTitle = tvRightTitle;
    this.tvRingtone = tvRingtone;
    this.tvSave = tvSave;
    this.tvSelectVolume = tvSelectVolume;
    this.tvTitle = tvTitle;
    this.tvVolumeSet = tvVolumeSet;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is left detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater.inflate
    // would then return the parent instead of the NestedScrollView that bind must receive. The
    // parent is still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.activity_alarm_set, parent, false);
    // Attaching by hand keeps the returned view as the layout's own root; this branch needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; it does no inflation itself.
   */
  @NonNull
  public static ActivityAlarmSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the failed id. Success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // id is reassigned before every lookup so that at any break it names the view just searched
      // for. For example, if tv_ringtone is absent, the first seventeen lookups succeed and the
      // exception names tv_ringtone.
      id = R.id.alarmVolumeSeekBar;
      // findChildViewById searches below rootView for the id, and the result is cast to the
      // variable's type. A view of another class under this id therefore throws ClassCastException
      // instead of breaking out.
      AppCompatSeekBar alarmVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.image_shake;
      ImageView imageShake = ViewBindings.findChildViewById(rootView, id);
      if (imageShake == null) {
        break missingId;
      }

      id = R.id.image_volume;
      ImageView imageVolume = ViewBindings.findChildViewById(rootView, id);
      if (imageVolume == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shake;
      ImageView ivShake = ViewBindings.findChildViewById(rootView, id);
      if (ivShake == null) {
        break missingId;
      }

      id = R.id.line_affirm;
      LinearLayout lineAffirm = ViewBindings.findChildViewById(rootView, id);
      if (lineAffirm == null) {
        break missingId;
      }

      id = R.id.line_again;
      LinearLayout lineAgain = ViewBindings.findChildViewById(rootView, id);
      if (lineAgain == null) {
        break missingId;
      }

      id = R.id.line_enhance;
      LinearLayout lineEnhance = ViewBindings.findChildViewById(rootView, id);
      if (lineEnhance == null) {
        break missingId;
      }

      id = R.id.line_remind;
      LinearLayout lineRemind = ViewBindings.findChildViewById(rootView, id);
      if (lineRemind == null) {
        break missingId;
      }

      id = R.id.recycler_view_task;
      RecyclerView recyclerViewTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTask == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_enhance;
      TextView tvEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhance == null) {
        break missingId;
      }

      id = R.id.tv_pickerview;
      TextView tvPickerview = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerview == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_ringtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_volume;
      TextView tvSelectVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVolume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_set;
      TextView tvVolumeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeSet == null) {
        break missingId;
      }

      // A plain View is requested for view_1 and view_2, so any view class under these ids is
      // accepted.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view. rootView is cast last, so a root
      // that is not a NestedScrollView throws ClassCastException only after every child was found.
      return new ActivityAlarmSetBinding((NestedScrollView) rootView, alarmVolumeSeekBar,
          imageShake, imageVolume, ivBack, ivShake, lineAffirm, lineAgain, lineEnhance, lineRemind,
          recyclerViewTask, tvAffirm, tvAgain, tvEnhance, tvPickerview, tvRemind, tvRepeat,
          tvRightTitle, tvRingtone, tvSave, tvSelectVolume, tvTitle, tvVolumeSet, view1, view2);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so any binding that is returned has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
