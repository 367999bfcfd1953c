/*
 * Binds the simple_edit_text layout, a LinearLayout holding an EditText, tagText, and a TextView,
 * textView3. inflate inflates the layout and delegates to bind, which requires both children
 * before constructing the binding. Both fields are therefore non-null and assigned once.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class SimpleEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText found under R.id.tagText. Reading or setting its text is left to callers.
   */
  @NonNull
  public final EditText tagText;

  @NonNull
  public final TextView textView3;

  private SimpleEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText tagText,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.tagText = tagText;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params. The root joins it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEditTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // tagText is searched before textView3, so when both are missing the message names tagText.
    missingId: {
      id = R.id.tagText;
      EditText tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A non-LinearLayout root throws
      // ClassCastException.
      return new SimpleEditTextBinding((LinearLayout) rootView, tagText, textView3);
    }
    // id still holds the view whose lookup broke out. Its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
