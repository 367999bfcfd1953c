/*
 * Binds the item_alarm_set_exist_task layout, whose ConstraintLayout root holds two ImageViews and
 * a Space. inflate builds the tree, and bind resolves iv_del, iv_task and space in that order.
 * bind throws NullPointerException with the resource name of the first missing ID before the
 * private constructor is ever reached.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for item_alarm_set_exist_task.xml. */
public final class ItemAlarmSetExistTaskBinding implements ViewBinding {
	private final ConstraintLayout rootView;
	public final ImageView ivDel;
	public final ImageView ivTask;
	/**
	 * A Space takes up layout room but draws nothing; it is still required, so removing it from
	 * the layout makes bind throw.
	 */
	public final Space space;

	private ItemAlarmSetExistTaskBinding(final ConstraintLayout rootView, final ImageView ivDel,
			final ImageView ivTask, final Space space) {
		this.rootView = rootView;
		this.ivDel = ivDel;
		this.ivTask = ivTask;
		this.space = space;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/** Inflates ItemAlarmSetExistTaskBinding from the provided {@code layoutInflater}. */
	public static ItemAlarmSetExistTaskBinding inflate(final LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemAlarmSetExistTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemAlarmSetExistTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// viewGroup supplies LayoutParams only; attaching happens on the next lines, so the
		// inflated root, not the parent, is what reaches bind.
		final View root = layoutInflater.inflate(R.layout.item_alarm_set_exist_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemAlarmSetExistTaskBinding. */
	public static ItemAlarmSetExistTaskBinding bind(final View root) {
		// The first check to fail ends bind, so with iv_del absent the iv_task and space lookups
		// never run.
		final int ivDelId = R.id.iv_del;
		final ImageView ivDel = ViewBindings.findChildViewById(root, ivDelId);
		if (ivDel == null) {
			final String missingId = root.getResources().getResourceName(ivDelId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int ivTaskId = R.id.iv_task;
		final ImageView ivTask = ViewBindings.findChildViewById(root, ivTaskId);
		if (ivTask == null) {
			final String missingId = root.getResources().getResourceName(ivTaskId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int spaceId = R.id.space;
		final Space space = ViewBindings.findChildViewById(root, spaceId);
		if (space == null) {
			final String missingId = root.getResources().getResourceName(spaceId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The ConstraintLayout cast fails with ClassCastException if the layout's root element is
		// a different type.
		return new ItemAlarmSetExistTaskBinding((ConstraintLayout) root, ivDel, ivTask, space);
	}
}
