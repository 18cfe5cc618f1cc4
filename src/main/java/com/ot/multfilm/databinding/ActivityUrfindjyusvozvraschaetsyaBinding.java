/*
 * Binds the activity_urfindjyusvozvraschaetsya layout, a ConstraintLayout root with a single
 * WebView, to typed fields. inflate creates the view tree and then calls bind. bind checks that
 * the WebView exists and either builds the binding or throws, naming the missing id.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityUrfindjyusvozvraschaetsyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null: the private constructor is reached only after bind's null check.
   */
  @NonNull
  public final WebView urfindjyusvozvraschaetsya;

  private ActivityUrfindjyusvozvraschaetsyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView urfindjyusvozvraschaetsya) {
    this.rootView = rootView;
    this.urfindjyusvozvraschaetsya = urfindjyusvozvraschaetsya;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrfindjyusvozvraschaetsyaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrfindjyusvozvraschaetsyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters but the inflater does not attach; that is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_urfindjyusvozvraschaetsya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrfindjyusvozvraschaetsyaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.urfindjyusvozvraschaetsya;
      // Returns null when no view with this id exists under the root, which triggers the break
      // below.
      WebView urfindjyusvozvraschaetsya = ViewBindings.findChildViewById(rootView, id);
      if (urfindjyusvozvraschaetsya == null) {
        break missingId;
      }

      return new ActivityUrfindjyusvozvraschaetsyaBinding((ConstraintLayout) rootView,
          urfindjyusvozvraschaetsya);
    }
    // Runs only after the break; getResourceName turns the int id into readable package:type/entry
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
