/*
 * Holds typed references to the views of the fragment_do_pic_puzzle_task layout, so callers reach
 * them as fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves twelve child IDs in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. The private constructor runs only after
 * every lookup succeeds, so no view field of an instance is null. The layout's root must be a
 * FrameLayout, since bind casts to it and getRoot returns that type.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for fragment_do_pic_puzzle_task.xml. */
public final class FragmentDoPicPuzzleTaskBinding implements ViewBinding {
	/**
	 * Private and reachable only through getRoot; it is the very view passed to bind, not a child
	 * of it.
	 */
	private final FrameLayout rootView;
	/**
	 * A child FrameLayout found under R.id.frameLayout, separate from rootView even though both
	 * have the same type.
	 */
	public final FrameLayout frameLayout;
	public final AppCompatImageView ivSilent;
	public final LinearLayout layoutOriginalImage;
	public final ImageView originalImage;
	/**
	 * pbCountdown and progress are both ProgressBar fields told apart only by ID, so swapping them
	 * in calling code still compiles.
	 */
	public final ProgressBar pbCountdown;
	public final ProgressBar progress;
	public final RecyclerView recyclerView;
	public final TextView tvCountDown;
	public final TextView tvExit;
	public final TextView tvOriginal;
	public final TextView tvProgress;
	public final TextView tvTip;

	/**
	 * Called only from bind, which has already rejected every missing view, so the arguments are
	 * stored without further checks.
	 */
	private FragmentDoPicPuzzleTaskBinding(final FrameLayout rootView,
			final FrameLayout frameLayout, final AppCompatImageView ivSilent,
			final LinearLayout layoutOriginalImage, final ImageView originalImage,
			final ProgressBar pbCountdown, final ProgressBar progress,
			final RecyclerView recyclerView, final TextView tvCountDown, final TextView tvExit,
			final TextView tvOriginal, final TextView tvProgress, final TextView tvTip) {
		this.rootView = rootView;
		this.frameLayout = frameLayout;
		this.ivSilent = ivSilent;
		this.layoutOriginalImage = layoutOriginalImage;
		this.originalImage = originalImage;
		this.pbCountdown = pbCountdown;
		this.progress = progress;
		this.recyclerView = recyclerView;
		this.tvCountDown = tvCountDown;
		this.tvExit = tvExit;
		this.tvOriginal = tvOriginal;
		this.tvProgress = tvProgress;
		this.tvTip = tvTip;
	}

	/**
	 * Narrows the ViewBinding return type to FrameLayout so callers can use the root's layout
	 * methods without a cast.
	 */
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/** Inflates FragmentDoPicPuzzleTaskBinding from the provided {@code layoutInflater}. */
	public static FragmentDoPicPuzzleTaskBinding inflate(final LayoutInflater layoutInflater) {
		// A null parent means the root gets no LayoutParams from a container and is not attached
		// anywhere; callers that have a container should use the three-argument overload.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates FragmentDoPicPuzzleTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static FragmentDoPicPuzzleTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// The parent is still passed so the inflater can build LayoutParams of the parent's type
		// from the root's layout attributes, while false keeps the return value the inflated root
		// instead of viewGroup.
		final View root = layoutInflater.inflate(R.layout.fragment_do_pic_puzzle_task, viewGroup, false);
		// Attaching by hand after inflation gives the same tree as letting the inflater attach,
		// yet keeps root as the value handed to bind.
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for FragmentDoPicPuzzleTaskBinding. */
	public static FragmentDoPicPuzzleTaskBinding bind(final View root) {
		// ViewBindings.findChildViewById searches only root's descendants, so an ID placed on the
		// root element itself would not be found and would be reported as missing.
		final int frameLayoutId = R.id.frameLayout;
		final FrameLayout frameLayout_ = ViewBindings.findChildViewById(root, frameLayoutId);
		if (frameLayout_ == null) {
			// getResourceName turns the int ID into its package:type/entry name, so a missing
			// R.id.frameLayout is reported by the entry name frameLayout rather than a bare
			// number.
			final String missingId = root.getResources().getResourceName(frameLayoutId);
			// Lookups run in declaration order and stop at the first failure: if iv_silent and
			// tv_tip were both absent, only iv_silent would appear in the message.
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int ivSilentId = R.id.iv_silent;
		final AppCompatImageView ivSilent = ViewBindings.findChildViewById(root, ivSilentId);
		if (ivSilent == null) {
			final String missingId = root.getResources().getResourceName(ivSilentId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int layoutOriginalImageId = R.id.layoutOriginalImage;
		final LinearLayout layoutOriginalImage = ViewBindings.findChildViewById(root, layoutOriginalImageId);
		if (layoutOriginalImage == null) {
			final String missingId = root.getResources().getResourceName(layoutOriginalImageId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int originalImageId = R.id.originalImage;
		final ImageView originalImage = ViewBindings.findChildViewById(root, originalImageId);
		if (originalImage == null) {
			final String missingId = root.getResources().getResourceName(originalImageId);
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
		final int recyclerViewId = R.id.recyclerView;
		final RecyclerView recyclerView = ViewBindings.findChildViewById(root, recyclerViewId);
		if (recyclerView == null) {
			final String missingId = root.getResources().getResourceName(recyclerViewId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvCountDownId = R.id.tvCountDown;
		final TextView tvCountDown = ViewBindings.findChildViewById(root, tvCountDownId);
		if (tvCountDown == null) {
			final String missingId = root.getResources().getResourceName(tvCountDownId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvExitId = R.id.tv_exit;
		final TextView tvExit = ViewBindings.findChildViewById(root, tvExitId);
		if (tvExit == null) {
			final String missingId = root.getResources().getResourceName(tvExitId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvOriginalId = R.id.tv_original;
		final TextView tvOriginal = ViewBindings.findChildViewById(root, tvOriginalId);
		if (tvOriginal == null) {
			final String missingId = root.getResources().getResourceName(tvOriginalId);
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
		// The cast assumes the layout's root element is a FrameLayout; any other root type throws
		// ClassCastException here, and only after all child lookups have passed.
		return new FragmentDoPicPuzzleTaskBinding((FrameLayout) root, frameLayout_, ivSilent,
				layoutOriginalImage, originalImage, pbCountdown, progress, recyclerView, tvCountDown,
				tvExit, tvOriginal, tvProgress, tvTip);
	}
}
