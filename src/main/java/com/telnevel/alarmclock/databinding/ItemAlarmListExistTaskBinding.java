package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for item_alarm_list_exist_task.xml. */
public final class ItemAlarmListExistTaskBinding implements ViewBinding {
	/**
	 * ivTask is always non-null, as bind throws before construction if it cannot be found.
	 */
	private final ConstraintLayout rootView;
	public final ImageView ivTask;

	private ItemAlarmListExistTaskBinding(final ConstraintLayout rootView, final ImageView ivTask) {
		this.rootView = rootView;
		this.ivTask = ivTask;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/** Inflates ItemAlarmListExistTaskBinding from the provided {@code layoutInflater}. */
	public static ItemAlarmListExistTaskBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemAlarmListExistTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemAlarmListExistTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.item_alarm_list_exist_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemAlarmListExistTaskBinding. */
	public static ItemAlarmListExistTaskBinding bind(final View root) {
		// A missing iv_task throws a NullPointerException naming the resource. A view of another
		// type under it throws ClassCastException.
		final int ivTaskId = R.id.iv_task;
		final ImageView ivTask = ViewBindings.findChildViewById(root, ivTaskId);
		if (ivTask == null) {
			final String missingId = root.getResources().getResourceName(ivTaskId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a ConstraintLayout, or this cast throws.
		return new ItemAlarmListExistTaskBinding((ConstraintLayout) root, ivTask);
	}
}
