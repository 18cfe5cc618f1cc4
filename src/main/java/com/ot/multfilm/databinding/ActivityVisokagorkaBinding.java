/*
 * Binds the activity_visokagorka layout, whose root is a ConstraintLayout, to one WebView field.
 * inflate produces the root and passes it to bind. bind looks the WebView up by id and either
 * returns a full binding or throws, naming the absent id.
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

public final class ActivityVisokagorkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance because bind checks it first.
   */
  @NonNull
  public final WebView visokagorka;

  private ActivityVisokagorkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView visokagorka) {
    this.rootView = rootView;
    this.visokagorka = visokagorka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisokagorkaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisokagorkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_visokagorka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisokagorkaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.visokagorka;
      WebView visokagorka = ViewBindings.findChildViewById(rootView, id);
      if (visokagorka == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing WebView is reported before a wrong root
      // type.
      return new ActivityVisokagorkaBinding((ConstraintLayout) rootView, visokagorka);
    }
    // Converts the failing int id into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
