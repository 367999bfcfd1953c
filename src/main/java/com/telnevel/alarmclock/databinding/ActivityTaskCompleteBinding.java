package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for activity_task_complete.xml. */
public final class ActivityTaskCompleteBinding implements ViewBinding {
	/** Every view field is non-null: bind throws before construction if a view is missing. */
	private final LinearLayout rootView;
	public final TextView tvAuthor;
	public final TextView tvContent;

	/** Stores the views as given. bind passes them positionally, in field order. */
	private ActivityTaskCompleteBinding(final LinearLayout rootView, final TextView tvAuthor,
			final TextView tvContent) {
		this.rootView = rootView;
		this.tvAuthor = tvAuthor;
		this.tvContent = tvContent;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates ActivityTaskCompleteBinding from the provided {@code layoutInflater}. */
	public static ActivityTaskCompleteBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is given, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ActivityTaskCompleteBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ActivityTaskCompleteBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so the root itself is returned for bind. viewGroup is still used
		// to build its LayoutParams.
		final View root = layoutInflater.inflate(R.layout.activity_task_complete, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ActivityTaskCompleteBinding. */
	public static ActivityTaskCompleteBinding bind(final View root) {
		// The first missing ID throws a NullPointerException naming the resource. A view of
		// another type under an ID throws ClassCastException.
		final int tvAuthorId = R.id.tv_author;
		final TextView tvAuthor = ViewBindings.findChildViewById(root, tvAuthorId);
		if (tvAuthor == null) {
			final String missingId = root.getResources().getResourceName(tvAuthorId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvContentId = R.id.tv_content;
		final TextView tvContent = ViewBindings.findChildViewById(root, tvContentId);
		if (tvContent == null) {
			final String missingId = root.getResources().getResourceName(tvContentId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a LinearLayout, or this cast throws.
		return new ActivityTaskCompleteBinding((LinearLayout) root, tvAuthor, tvContent);
	}
}
