package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.telnevel.alarmclock.R;

/** Binding class for activity_set_picture_puzzle_task.xml. */
public final class ActivitySetPicturePuzzleTaskBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final LinearLayout rootView;
	public final AppCompatImageView ivBack;
	public final ImageView originalImage;
	public final SeekBar seekbar;
	public final TextView tvPreview;
	public final TextView tvSave;
	public final WheelView wheelView;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private ActivitySetPicturePuzzleTaskBinding(final LinearLayout rootView,
			final AppCompatImageView ivBack, final ImageView originalImage, final SeekBar seekbar,
			final TextView tvPreview, final TextView tvSave, final WheelView wheelView) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.originalImage = originalImage;
		this.seekbar = seekbar;
		this.tvPreview = tvPreview;
		this.tvSave = tvSave;
		this.wheelView = wheelView;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates ActivitySetPicturePuzzleTaskBinding from the provided {@code layoutInflater}. */
	public static ActivitySetPicturePuzzleTaskBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ActivitySetPicturePuzzleTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ActivitySetPicturePuzzleTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.activity_set_picture_puzzle_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ActivitySetPicturePuzzleTaskBinding. */
	public static ActivitySetPicturePuzzleTaskBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int ivBackId = R.id.iv_back;
		final AppCompatImageView ivBack = ViewBindings.findChildViewById(root, ivBackId);
		if (ivBack == null) {
			final String missingId = root.getResources().getResourceName(ivBackId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int originalImageId = R.id.originalImage;
		final ImageView originalImage = ViewBindings.findChildViewById(root, originalImageId);
		if (originalImage == null) {
			final String missingId = root.getResources().getResourceName(originalImageId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int seekbarId = R.id.seekbar;
		final SeekBar seekbar = ViewBindings.findChildViewById(root, seekbarId);
		if (seekbar == null) {
			final String missingId = root.getResources().getResourceName(seekbarId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvPreviewId = R.id.tv_preview;
		final TextView tvPreview = ViewBindings.findChildViewById(root, tvPreviewId);
		if (tvPreview == null) {
			final String missingId = root.getResources().getResourceName(tvPreviewId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvSaveId = R.id.tv_save;
		final TextView tvSave = ViewBindings.findChildViewById(root, tvSaveId);
		if (tvSave == null) {
			final String missingId = root.getResources().getResourceName(tvSaveId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int wheelViewId = R.id.wheel_view;
		final WheelView wheelView = ViewBindings.findChildViewById(root, wheelViewId);
		if (wheelView == null) {
			final String missingId = root.getResources().getResourceName(wheelViewId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a LinearLayout, or this cast throws.
		return new ActivitySetPicturePuzzleTaskBinding((LinearLayout) root, ivBack, originalImage,
				seekbar, tvPreview, tvSave, wheelView);
	}
}
