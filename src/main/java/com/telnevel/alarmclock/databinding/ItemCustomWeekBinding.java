package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for item_custom_week.xml. */
public final class ItemCustomWeekBinding implements ViewBinding {
	/**
	 * line and tvWeek are never null in a constructed binding.
	 */
	private final LinearLayout rootView;
	public final View line;
	public final TextView tvWeek;

	private ItemCustomWeekBinding(final LinearLayout rootView, final View line,
			final TextView tvWeek) {
		this.rootView = rootView;
		this.line = line;
		this.tvWeek = tvWeek;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates ItemCustomWeekBinding from the provided {@code layoutInflater}. */
	public static ItemCustomWeekBinding inflate(final LayoutInflater layoutInflater) {
		// With no parent, the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemCustomWeekBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemCustomWeekBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// attachToRoot is false so bind receives the layout root itself.
		final View root = layoutInflater.inflate(R.layout.item_custom_week, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemCustomWeekBinding. */
	public static ItemCustomWeekBinding bind(final View root) {
		// line is kept as a plain View with no cast, so any view type under this ID binds. Only
		// its absence is an error.
		final int lineId = R.id.line;
		final View line = ViewBindings.findChildViewById(root, lineId);
		if (line == null) {
			final String missingId = root.getResources().getResourceName(lineId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvWeekId = R.id.tv_week;
		final TextView tvWeek = ViewBindings.findChildViewById(root, tvWeekId);
		if (tvWeek == null) {
			final String missingId = root.getResources().getResourceName(tvWeekId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// root must be a LinearLayout, or this cast throws ClassCastException.
		return new ItemCustomWeekBinding((LinearLayout) root, line, tvWeek);
	}
}
