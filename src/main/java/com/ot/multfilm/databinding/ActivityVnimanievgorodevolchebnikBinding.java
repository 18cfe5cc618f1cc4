/*
 * Turns the activity_vnimanievgorodevolchebnik layout into an object with its root
 * ConstraintLayout and a WebView field. Inflation goes through inflate into bind, and bind can
 * also take a root that is already built. The one lookup happens in bind, which throws a
 * NullPointerException with the id's name when the WebView cannot be found.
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

public final class ActivityVnimanievgorodevolchebnikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vnimanievgorodevolchebnik;

  /**
   * Private, so a holder exists only after bind has found the WebView.
   */
  private ActivityVnimanievgorodevolchebnikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vnimanievgorodevolchebnik) {
    this.rootView = rootView;
    this.vnimanievgorodevolchebnik = vnimanievgorodevolchebnik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVnimanievgorodevolchebnikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVnimanievgorodevolchebnikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this step; the addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vnimanievgorodevolchebnik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVnimanievgorodevolchebnikBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vnimanievgorodevolchebnik;
      // Returns null if no descendant carries this id, which triggers the break to the error.
      WebView vnimanievgorodevolchebnik = ViewBindings.findChildViewById(rootView, id);
      if (vnimanievgorodevolchebnik == null) {
        break missingId;
      }

      return new ActivityVnimanievgorodevolchebnikBinding((ConstraintLayout) rootView,
          vnimanievgorodevolchebnik);
    }
    // id still holds R.id.vnimanievgorodevolchebnik, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
