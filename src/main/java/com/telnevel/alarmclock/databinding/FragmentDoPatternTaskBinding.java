package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;
import com.telnevel.alarmclock.utils.LockPatternView;

/** Binding class for fragment_do_pattern_task.xml. */
public final class FragmentDoPatternTaskBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final FrameLayout rootView;
	public final AppCompatImageView ivSilent;
	public final LockPatternView lockPatternView;
	public final ProgressBar pbCountdown;
	public final ProgressBar progress;
	public final TextView tvExit;
	public final TextView tvProgress;
	public final TextView tvTip;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private FragmentDoPatternTaskBinding(final FrameLayout rootView,
			final AppCompatImageView ivSilent, final LockPatternView lockPatternView,
			final ProgressBar pbCountdown, final ProgressBar progress, final TextView tvExit,
			final TextView tvProgress, final TextView tvTip) {
		this.rootView = rootView;
		this.ivSilent = ivSilent;
		this.lockPatternView = lockPatternView;
		this.pbCountdown = pbCountdown;
		this.progress = progress;
		this.tvExit = tvExit;
		this.tvProgress = tvProgress;
		this.tvTip = tvTip;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/** Inflates FragmentDoPatternTaskBinding from the provided {@code layoutInflater}. */
	public static FragmentDoPatternTaskBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates FragmentDoPatternTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static FragmentDoPatternTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.fragment_do_pattern_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for FragmentDoPatternTaskBinding. */
	public static FragmentDoPatternTaskBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int ivSilentId = R.id.iv_silent;
		final AppCompatImageView ivSilent = ViewBindings.findChildViewById(root, ivSilentId);
		if (ivSilent == null) {
			final String missingId = root.getResources().getResourceName(ivSilentId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int lockPatternViewId = R.id.lock_pattern_view;
		final LockPatternView lockPatternView = ViewBindings.findChildViewById(root, lockPatternViewId);
		if (lockPatternView == null) {
			final String missingId = root.getResources().getResourceName(lockPatternViewId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int pbCountdownId = R.id.pbCountdown;
		final ProgressBar pbCountdown = ViewBindings.findChildViewById(root, pbCountdownId);
		if (pbCountdown == null) {
			final String missingId = root.getResources().getResourceName(pbCountdownId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int progressId = R.id.progress;
		final ProgressBar progress = ViewBindings.findChildViewById(root, progressId);
		if (progress == null) {
			final String missingId = root.getResources().getResourceName(progressId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvExitId = R.id.tv_exit;
		final TextView tvExit = ViewBindings.findChildViewById(root, tvExitId);
		if (tvExit == null) {
			final String missingId = root.getResources().getResourceName(tvExitId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvProgressId = R.id.tv_progress;
		final TextView tvProgress = ViewBindings.findChildViewById(root, tvProgressId);
		if (tvProgress == null) {
			final String missingId = root.getResources().getResourceName(tvProgressId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvTipId = R.id.tv_tip;
		final TextView tvTip = ViewBindings.findChildViewById(root, tvTipId);
		if (tvTip == null) {
			final String missingId = root.getResources().getResourceName(tvTipId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a FrameLayout, or this cast throws.
		return new FragmentDoPatternTaskBinding((FrameLayout) root, ivSilent, lockPatternView,
				pbCountdown, progress, tvExit, tvProgress, tvTip);
	}
}
