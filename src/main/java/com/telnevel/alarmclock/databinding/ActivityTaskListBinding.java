package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for activity_task_list.xml. */
public final class ActivityTaskListBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final LinearLayout rootView;
	public final AppCompatImageView ivBack;
	public final RecyclerView listView;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private ActivityTaskListBinding(final LinearLayout rootView, final AppCompatImageView ivBack,
			final RecyclerView listView) {
		this.rootView = rootView;
		this.ivBack = ivBack;
		this.listView = listView;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates ActivityTaskListBinding from the provided {@code layoutInflater}. */
	public static ActivityTaskListBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ActivityTaskListBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ActivityTaskListBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.activity_task_list, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ActivityTaskListBinding. */
	public static ActivityTaskListBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int ivBackId = R.id.iv_back;
		final AppCompatImageView ivBack = ViewBindings.findChildViewById(root, ivBackId);
		if (ivBack == null) {
			final String missingId = root.getResources().getResourceName(ivBackId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int listViewId = R.id.listView;
		final RecyclerView listView = ViewBindings.findChildViewById(root, listViewId);
		if (listView == null) {
			final String missingId = root.getResources().getResourceName(listViewId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a LinearLayout, or this cast throws.
		return new ActivityTaskListBinding((LinearLayout) root, ivBack, listView);
	}
}
