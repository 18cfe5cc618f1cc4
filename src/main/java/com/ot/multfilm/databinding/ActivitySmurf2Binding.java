/*
 * Binds the layout activity_smurf2, a ConstraintLayout root holding one WebView, to typed fields.
 * The inflate methods inflate the layout and pass the root to bind. bind finds the child or
 * throws, so every returned binding has both references set.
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

public final class ActivitySmurf2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The WebView found under R.id.smurf2. It is non-null in any instance that bind returns.
   */
  @NonNull
  public final WebView smurf2;

  /**
   * Stores the two views unchecked. It is private, so bind, which has already found the child, is
   * its only caller.
   */
  private ActivitySmurf2Binding(@NonNull ConstraintLayout rootView, @NonNull WebView smurf2) {
    this.rootView = rootView;
    this.smurf2 = smurf2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmurf2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmurf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. Attaching happens
    // only through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smurf2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmurf2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smurf2;
      // The result is cast to WebView on assignment, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      WebView smurf2 = ViewBindings.findChildViewById(rootView, id);
      if (smurf2 == null) {
        break missingId;
      }

      return new ActivitySmurf2Binding((ConstraintLayout) rootView, smurf2);
    }
    // Reached only after the break, where id is still R.id.smurf2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
