package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.telnevel.alarmclock.R;

/** Binding class for item_picture_puzzle.xml. */
public final class ItemPicturePuzzleBinding implements ViewBinding {
	/**
	 * rootView and imageView always refer to the same object.
	 */
	private final ImageView rootView;
	public final ImageView imageView;

	private ItemPicturePuzzleBinding(final ImageView rootView, final ImageView imageView) {
		this.rootView = rootView;
		this.imageView = imageView;
	}

	@Override
	public ImageView getRoot() {
		return rootView;
	}

	/** Inflates ItemPicturePuzzleBinding from the provided {@code layoutInflater}. */
	public static ItemPicturePuzzleBinding inflate(final LayoutInflater layoutInflater) {
		// The parent is null, so the root's layout_ attributes are not applied.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates ItemPicturePuzzleBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static ItemPicturePuzzleBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		final View root = layoutInflater.inflate(R.layout.item_picture_puzzle, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for ItemPicturePuzzleBinding. */
	public static ItemPicturePuzzleBinding bind(final View root) {
		// There is no child lookup to fail, and casting null would succeed. Without this check a
		// binding with null fields could be built.
		if (root == null) {
			throw new NullPointerException("rootView");
		}
		// The root itself is the image view, so a root of any other type throws ClassCastException
		// here.
		final ImageView imageView = (ImageView) root;
		return new ItemPicturePuzzleBinding((ImageView) root, imageView);
	}
}
