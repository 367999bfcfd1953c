/*
 * Gives typed field access to the views of the fragment_do_poem_task layout, including one
 * EditText and several TextViews. Either inflate overload creates the tree and delegates to bind.
 * bind checks thirteen child IDs one after another and aborts with a NullPointerException carrying
 * the resource name of the first absent one. Because the constructor is private and reached only
 * from bind after all checks, a built instance holds no null view. The root must be a FrameLayout
 * for the final cast to succeed.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for fragment_do_poem_task.xml. */
public final class FragmentDoPoemTaskBinding implements ViewBinding {
	/**
	 * Hidden behind getRoot; holds the same view object that bind received.
	 */
	private final FrameLayout rootView;
	public final EditText etAnswer;
	public final AppCompatImageView ivSilent;
	public final LinearLayout layoutAnswer;
	/**
	 * pbCountdown and progress share the ProgressBar type and differ only by ID, as tvAnswer1 and
	 * tvAnswer2 do as TextViews, so the compiler cannot catch them being swapped.
	 */
	public final ProgressBar pbCountdown;
	public final ProgressBar progress;
	public final TextView tvAnswer1;
	public final TextView tvAnswer2;
	public final TextView tvExample;
	public final TextView tvExit;
	public final TextView tvIWillNot;
	public final TextView tvOk;
	public final TextView tvProgress;
	public final TextView tvQuestion;

	/**
	 * Stores the views unchanged; validation belongs entirely to bind, its only caller.
	 */
	private FragmentDoPoemTaskBinding(final FrameLayout rootView, final EditText etAnswer,
			final AppCompatImageView ivSilent, final LinearLayout layoutAnswer,
			final ProgressBar pbCountdown, final ProgressBar progress, final TextView tvAnswer1,
			final TextView tvAnswer2, final TextView tvExample, final TextView tvExit,
			final TextView tvIWillNot, final TextView tvOk, final TextView tvProgress,
			final TextView tvQuestion) {
		this.rootView = rootView;
		this.etAnswer = etAnswer;
		this.ivSilent = ivSilent;
		this.layoutAnswer = layoutAnswer;
		this.pbCountdown = pbCountdown;
		this.progress = progress;
		this.tvAnswer1 = tvAnswer1;
		this.tvAnswer2 = tvAnswer2;
		this.tvExample = tvExample;
		this.tvExit = tvExit;
		this.tvIWillNot = tvIWillNot;
		this.tvOk = tvOk;
		this.tvProgress = tvProgress;
		this.tvQuestion = tvQuestion;
	}

	/**
	 * Returns the root with its concrete FrameLayout type, matching the cast made in bind.
	 */
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/** Inflates FragmentDoPoemTaskBinding from the provided {@code layoutInflater}. */
	public static FragmentDoPoemTaskBinding inflate(final LayoutInflater layoutInflater) {
		// Inflates without a container, so the root gets no parent-derived LayoutParams and stays
		// detached until the caller adds it somewhere.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates FragmentDoPoemTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static FragmentDoPoemTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// viewGroup serves only as the LayoutParams source during inflation; attachToParent is
		// applied afterwards, so inflate returns the layout root and not the container.
		final View root = layoutInflater.inflate(R.layout.fragment_do_poem_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		// The attached and detached cases both bind the same root, so the returned binding does
		// not depend on attachToParent.
		return bind(root);
	}

	/** Static binder for FragmentDoPoemTaskBinding. */
	public static FragmentDoPoemTaskBinding bind(final View root) {
		// Each block resolves one ID among root's descendants via ViewBindings.findChildViewById;
		// a null result means the layout lacks that ID below the root.
		final int etAnswerId = R.id.et_answer;
		final EditText etAnswer = ViewBindings.findChildViewById(root, etAnswerId);
		if (etAnswer == null) {
			// The resource name is looked up only on failure, turning the int ID into a readable
			// package:type/entry string, for example one ending in id/et_answer.
			final String missingId = root.getResources().getResourceName(etAnswerId);
			// Throwing at the first gap means later IDs are never checked: if et_answer and
			// tv_question were both missing, only et_answer would be named.
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int ivSilentId = R.id.iv_silent;
		final AppCompatImageView ivSilent = ViewBindings.findChildViewById(root, ivSilentId);
		if (ivSilent == null) {
			final String missingId = root.getResources().getResourceName(ivSilentId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int layoutAnswerId = R.id.layout_answer;
		final LinearLayout layoutAnswer = ViewBindings.findChildViewById(root, layoutAnswerId);
		if (layoutAnswer == null) {
			final String missingId = root.getResources().getResourceName(layoutAnswerId);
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
		final int tvAnswer1Id = R.id.tv_answer1;
		final TextView tvAnswer1 = ViewBindings.findChildViewById(root, tvAnswer1Id);
		if (tvAnswer1 == null) {
			final String missingId = root.getResources().getResourceName(tvAnswer1Id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvAnswer2Id = R.id.tv_answer2;
		final TextView tvAnswer2 = ViewBindings.findChildViewById(root, tvAnswer2Id);
		if (tvAnswer2 == null) {
			final String missingId = root.getResources().getResourceName(tvAnswer2Id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvExampleId = R.id.tv_example;
		final TextView tvExample = ViewBindings.findChildViewById(root, tvExampleId);
		if (tvExample == null) {
			final String missingId = root.getResources().getResourceName(tvExampleId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvExitId = R.id.tv_exit;
		final TextView tvExit = ViewBindings.findChildViewById(root, tvExitId);
		if (tvExit == null) {
			final String missingId = root.getResources().getResourceName(tvExitId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// This ID is written in camel case while most of its neighbours use underscores, so a
		// rename in the layout must keep R.id.tvIWillNot in step here.
		final int tvIWillNotId = R.id.tvIWillNot;
		final TextView tvIWillNot = ViewBindings.findChildViewById(root, tvIWillNotId);
		if (tvIWillNot == null) {
			final String missingId = root.getResources().getResourceName(tvIWillNotId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvOkId = R.id.tv_ok;
		// The lookup result is cast to the declared type on assignment, so a view with this ID
		// that is not a TextView throws ClassCastException instead of reaching the null check.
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
		final TextView tvQuestion = ViewBindings.findChildViewById(root, tvQuestionId);
		if (tvQuestion == null) {
			final String missingId = root.getResources().getResourceName(tvQuestionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The FrameLayout cast throws ClassCastException if the layout's root element is another
		// type; it is reached only after all thirteen children were found.
		return new FragmentDoPoemTaskBinding((FrameLayout) root, etAnswer, ivSilent, layoutAnswer,
				pbCountdown, progress, tvAnswer1, tvAnswer2, tvExample, tvExit, tvIWillNot, tvOk,
				tvProgress, tvQuestion);
	}
}
