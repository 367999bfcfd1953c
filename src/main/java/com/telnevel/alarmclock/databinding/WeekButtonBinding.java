/*
 * Holds typed references to the views of the week_button layout: a LinearLayout root, a nested
 * LinearLayout, seven day buttons and one TextView. Callers either inflate the layout, which
 * creates the views and then binds them, or bind a view that is already inflated. Both paths end
 * in bind, which looks up every view by ID and builds the instance with final fields. If any view
 * is absent, binding fails at once with the resource name of the first missing ID, so no instance
 * is built with a null field.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

public final class WeekButtonBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout WeekButton;

  @NonNull
  public final Button btnFriday;

  @NonNull
  public final Button btnMonday;

  @NonNull
  public final Button btnSaturday;

  @NonNull
  public final Button btnSunday;

  @NonNull
  public final Button btnThursday;

  @NonNull
  public final Button btnTuesday;

  @NonNull
  public final Button btnWebnesday;

  @NonNull
  public final TextView textView3;

  private WeekButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout WeekButton,
      @NonNull Button btnFriday, @NonNull Button btnMonday, @NonNull Button btnSaturday,
      @NonNull Button btnSunday, @NonNull Button btnThursday, @NonNull Button btnTuesday,
      @NonNull Button btnWebnesday, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.WeekButton = WeekButton;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWebnesday = btnWebnesday;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view itself below; a given parent still
    // supplies layout params. attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.week_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found, in the order the lookups appear.
    missingId: {
      id = R.id.WeekButton;
      LinearLayout WeekButton = ViewBindings.findChildViewById(rootView, id);
      if (WeekButton == null) {
        break missingId;
      }

      id = R.id.btn_Friday;
      Button btnFriday = ViewBindings.findChildViewById(rootView, id);
      if (btnFriday == null) {
        break missingId;
      }

      id = R.id.btn_Monday;
      Button btnMonday = ViewBindings.findChildViewById(rootView, id);
      if (btnMonday == null) {
        break missingId;
      }

      id = R.id.btn_Saturday;
      Button btnSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btnSaturday == null) {
        break missingId;
      }

      id = R.id.btn_Sunday;
      Button btnSunday = ViewBindings.findChildViewById(rootView, id);
      if (btnSunday == null) {
        break missingId;
      }

      id = R.id.btn_Thursday;
      Button btnThursday = ViewBindings.findChildViewById(rootView, id);
      if (btnThursday == null) {
        break missingId;
      }

      id = R.id.btn_Tuesday;
      Button btnTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btnTuesday == null) {
        break missingId;
      }

      id = R.id.btn_Webnesday;
      Button btnWebnesday = ViewBindings.findChildViewById(rootView, id);
      if (btnWebnesday == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the bound root itself to
      // be a LinearLayout.
      return new WeekButtonBinding((LinearLayout) rootView, WeekButton, btnFriday, btnMonday,
          btnSaturday, btnSunday, btnThursday, btnTuesday, btnWebnesday, textView3);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
