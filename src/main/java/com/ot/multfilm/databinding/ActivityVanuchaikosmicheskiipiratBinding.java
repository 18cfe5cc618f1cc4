/*
 * Binds the activity_vanuchaikosmicheskiipirat layout: a ConstraintLayout root, also stored as
 * main, containing one WebView with the matching id. Callers inflate the layout or hand an
 * existing root to bind. bind assigns main, searches for the WebView once, and either constructs
 * the binding or throws, so a caller never receives one with a null field.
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

public final class ActivityVanuchaikosmicheskiipiratBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vanuchaikosmicheskiipirat;

  private ActivityVanuchaikosmicheskiipiratBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vanuchaikosmicheskiipirat) {
    this.rootView = rootView;
    this.main = main;
    this.vanuchaikosmicheskiipirat = vanuchaikosmicheskiipirat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVanuchaikosmicheskiipiratBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVanuchaikosmicheskiipiratBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only, and attachment waits for the check below. Passing
    // attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vanuchaikosmicheskiipirat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVanuchaikosmicheskiipiratBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a wrong root type fails with ClassCastException before the WebView
      // search, not with the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vanuchaikosmicheskiipirat;
      WebView vanuchaikosmicheskiipirat = ViewBindings.findChildViewById(rootView, id);
      if (vanuchaikosmicheskiipirat == null) {
        break missingId;
      }

      return new ActivityVanuchaikosmicheskiipiratBinding((ConstraintLayout) rootView, main,
          vanuchaikosmicheskiipirat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
