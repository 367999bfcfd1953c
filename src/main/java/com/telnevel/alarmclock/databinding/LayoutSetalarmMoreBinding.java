/*
 * Binds the layout_setalarm_more layout: a LinearLayout root with two LinearLayout children,
 * layoutDel and layoutPreview. inflate builds the tree and delegates to bind, which finds both
 * children by id before constructing the object. An instance therefore never holds a null
 * reference.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class LayoutSetalarmMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDel;

  @NonNull
  public final LinearLayout layoutPreview;

  private LayoutSetalarmMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDel, @NonNull LinearLayout layoutPreview) {
    this.rootView = rootView;
    this.layoutDel = layoutDel;
    this.layoutPreview = layoutPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetalarmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetalarmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that a given parent only lends layout params. addView below
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setalarm_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetalarmMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // layoutDel is searched before layoutPreview, so when both are missing the error names
    // layoutDel.
    missingId: {
      id = R.id.layoutDel;
      LinearLayout layoutDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      LinearLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass. A root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new LayoutSetalarmMoreBinding((LinearLayout) rootView, layoutDel, layoutPreview);
    }
    // Reached only through a break, with id still holding the view that was not found. Its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
