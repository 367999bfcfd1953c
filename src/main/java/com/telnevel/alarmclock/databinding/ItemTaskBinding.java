package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for item_task.xml. */
public final class ItemTaskBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final LinearLayout rootView;
	public final ImageView ivTask;
	public final TextView tvTask;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private ItemTaskBinding(final LinearLayout rootView, final ImageView ivTask,
			final TextView tvTask) {
		this.rootView = rootView;
		this.ivTask = ivTask;
		this.tvTask = tvTask;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates ItemTaskBinding from the provided {@code layoutInflater}. */
	public static ItemTaskBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemTaskBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemTaskBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.item_task, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemTaskBinding. */
	public static ItemTaskBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int ivTaskId = R.id.iv_task;
		final ImageView ivTask = ViewBindings.findChildViewById(root, ivTaskId);
		if (ivTask == null) {
			final String missingId = root.getResources().getResourceName(ivTaskId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvTaskId = R.id.tv_task;
		final TextView tvTask = ViewBindings.findChildViewById(root, tvTaskId);
		if (tvTask == null) {
			final String missingId = root.getResources().getResourceName(tvTaskId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a LinearLayout, or this cast throws.
		return new ItemTaskBinding((LinearLayout) root, ivTask, tvTask);
	}
}
