package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for item_pause_time.xml. */
public final class ItemPauseTimeBinding implements ViewBinding {
	/**
	 * ivOption and tvOption are never null once the binding exists.
	 */
	private final ConstraintLayout rootView;
	public final ImageView ivOption;
	public final TextView tvOption;

	private ItemPauseTimeBinding(final ConstraintLayout rootView, final ImageView ivOption,
			final TextView tvOption) {
		this.rootView = rootView;
		this.ivOption = ivOption;
		this.tvOption = tvOption;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/** Inflates ItemPauseTimeBinding from the provided {@code layoutInflater}. */
	public static ItemPauseTimeBinding inflate(final LayoutInflater layoutInflater) {
		// The parent is null, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemPauseTimeBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemPauseTimeBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// The inflated root is returned rather than the parent. viewGroup must be non-null when
		// attachToParent is true.
		final View root = layoutInflater.inflate(R.layout.item_pause_time, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemPauseTimeBinding. */
	public static ItemPauseTimeBinding bind(final View root) {
		// iv_option is checked before tv_option, so if both are absent only iv_option is named in
		// the exception.
		final int ivOptionId = R.id.iv_option;
		final ImageView ivOption = ViewBindings.findChildViewById(root, ivOptionId);
		if (ivOption == null) {
			final String missingId = root.getResources().getResourceName(ivOptionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvOptionId = R.id.tv_option;
		final TextView tvOption = ViewBindings.findChildViewById(root, tvOptionId);
		if (tvOption == null) {
			final String missingId = root.getResources().getResourceName(tvOptionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a ConstraintLayout for this cast to succeed.
		return new ItemPauseTimeBinding((ConstraintLayout) root, ivOption, tvOption);
	}
}
