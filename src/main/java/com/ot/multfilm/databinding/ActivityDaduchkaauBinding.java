/*
 * Binds the activity_daduchkaau layout to a ConstraintLayout root and the WebView with id
 * daduchkaau. bind does the only lookup and throws if it fails, and both inflate overloads go
 * through it, so every instance has both views.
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

public final class ActivityDaduchkaauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView daduchkaau;

  private ActivityDaduchkaauBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView daduchkaau) {
    this.rootView = rootView;
    this.daduchkaau = daduchkaau;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaduchkaauBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaduchkaauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daduchkaau, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the @Nullable parent may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaduchkaauBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id holding R.id.daduchkaau for the message.
    missingId: {
      id = R.id.daduchkaau;
      WebView daduchkaau = ViewBindings.findChildViewById(rootView, id);
      if (daduchkaau == null) {
        break missingId;
      }

      return new ActivityDaduchkaauBinding((ConstraintLayout) rootView, daduchkaau);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
