/*
 * Wraps the activity_tajnagornogoozera layout in a binding object holding its ConstraintLayout
 * root and one WebView. The flagged inflate overload creates the views against an optional parent
 * and attaches them only on request. It then calls bind, which looks up the WebView and builds the
 * instance.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityTajnagornogoozeraBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView tajnagornogoozera;

  private ActivityTajnagornogoozeraBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView tajnagornogoozera) {
    this.rootView = rootView;
    this.tajnagornogoozera = tajnagornogoozera;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTajnagornogoozeraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTajnagornogoozeraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than through the inflater, so bind below runs on a
    // root that may already sit inside parent, even if bind then throws.
    View root = inflater.inflate(R.layout.activity_tajnagornogoozera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTajnagornogoozeraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.tajnagornogoozera;
      WebView tajnagornogoozera = ViewBindings.findChildViewById(rootView, id);
      if (tajnagornogoozera == null) {
        break missingId;
      }

      return new ActivityTajnagornogoozeraBinding((ConstraintLayout) rootView,
          tajnagornogoozera);
    }
    // getResourceName yields the full package:type/entry name; an id missing from the resources
    // would raise Resources.NotFoundException here instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
