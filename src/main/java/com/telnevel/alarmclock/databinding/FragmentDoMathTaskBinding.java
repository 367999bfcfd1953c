/*
 * Binds the views of fragment_do_math_task to typed fields. inflate builds the tree from that
 * layout, attaches it to a parent only on request, and passes the root to bind. bind looks up nine
 * views by id in a fixed order and throws on the first one absent. The binding then holds the
 * FrameLayout root and those views, and getRoot returns the root.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for fragment_do_math_task.xml. */
public final class FragmentDoMathTaskBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final FrameLayout rootView;
	public final EditText etAnswer;
	public final AppCompatImageView ivSilent;
	public final ImageView ivState;
	/**
	 * Both ProgressBar fields share a type, as do the four TextViews, so the constructor call
	 * relies on argument order alone. Swapping pbCountdown and progress there would compile and
	 * quietly swap the fields.
	 */
	public final ProgressBar pbCountdown;
	public final ProgressBar progress;
	public final TextView tvExit;
	public final TextView tvOk;
	public final TextView tvProgress;
	public final TextView tvQuestion;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private FragmentDoMathTaskBinding(final FrameLayout rootView, final EditText etAnswer,
			final AppCompatImageView ivSilent, final ImageView ivState,
			final ProgressBar pbCountdown, final ProgressBar progress, final TextView tvExit,
			final TextView tvOk, final TextView tvProgress, final TextView tvQuestion) {
		this.rootView = rootView;
		this.etAnswer = etAnswer;
		this.ivSilent = ivSilent;
		this.ivState = ivState;
		this.pbCountdown = pbCountdown;
		this.progress = progress;
		this.tvExit = tvExit;
		this.tvOk = tvOk;
		this.tvProgress = tvProgress;
		this.tvQuestion = tvQuestion;
	}

	/**
	 * Narrows getRoot's return type to FrameLayout, so callers get the concrete root without
	 * casting.
	 */
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/** Inflates FragmentDoMathTaskBinding from the provided {@code layoutInflater}. */
	public static FragmentDoMathTaskBinding inflate(final LayoutInflater layoutInflater) {
		// A null parent and false leave the root detached and without layout params from any
		// container.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates FragmentDoMathTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static FragmentDoMathTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// Passing false makes the inflater return the layout's own root rather than the parent,
		// and that root is the view bind needs; attaching is left to addView below.
		final View root = layoutInflater.inflate(R.layout.fragment_do_math_task, viewGroup, false);
		if (attachToParent) {
			// viewGroup must be non-null when attachToParent is true, or addView throws.
			viewGroup.addView(root);
		}
		// bind runs after addView, so a failed lookup throws with the root already attached to
		// viewGroup.
		return bind(root);
	}

	/** Static binder for FragmentDoMathTaskBinding. */
	public static FragmentDoMathTaskBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int etAnswerId = R.id.et_answer;
		// findChildViewById searches the views below root and returns null when none has the id.
		// Lookups follow field order, so with several views missing the message names the
		// earliest, e.g. et_answer before iv_silent.
		final EditText etAnswer = ViewBindings.findChildViewById(root, etAnswerId);
		if (etAnswer == null) {
			// getResourceName gives the id in package:id/entry form, so the message ends in
			// id/et_answer.
			final String missingId = root.getResources().getResourceName(etAnswerId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int ivSilentId = R.id.iv_silent;
		final AppCompatImageView ivSilent = ViewBindings.findChildViewById(root, ivSilentId);
		if (ivSilent == null) {
			final String missingId = root.getResources().getResourceName(ivSilentId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int ivStateId = R.id.iv_state;
		final ImageView ivState = ViewBindings.findChildViewById(root, ivStateId);
		if (ivState == null) {
			final String missingId = root.getResources().getResourceName(ivStateId);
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
		final int tvOkId = R.id.tv_ok;
		final TextView tvOk = ViewBindings.findChildViewById(root, tvOkId);
		if (tvOk == null) {
			final String missingId = root.getResources().getResourceName(tvOkId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvProgressId = R.id.tv_progress;
		final TextView tvProgress = ViewBindings.findChildViewById(root, tvProgressId);
		if (tvProgress == null) {
			final String missingId = root.getResources().getResourceName(tvProgressId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvQuestionId = R.id.tv_question;
		// tvQuestion is the last lookup, so reaching the constructor means all nine views were
		// found.
		final TextView tvQuestion = ViewBindings.findChildViewById(root, tvQuestionId);
		if (tvQuestion == null) {
			final String missingId = root.getResources().getResourceName(tvQuestionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a FrameLayout, or this cast throws.
		return new FragmentDoMathTaskBinding((FrameLayout) root, etAnswer, ivSilent, ivState,
				pbCountdown, progress, tvExit, tvOk, tvProgress, tvQuestion);
	}
}
