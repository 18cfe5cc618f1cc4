/*
 * Gives the activity_priklucheniaperca layout a typed binding holding its root and its WebView.
 * Both inflate overloads inflate the resource, optionally attach the root, and finish by calling
 * bind. bind builds the binding only when the WebView child is found and throws an exception
 * naming the id otherwise. The fields are final, so a binding never switches to other views.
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

public final class ActivityPriklucheniapercaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView priklucheniaperca;

  private ActivityPriklucheniapercaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView priklucheniaperca) {
    this.rootView = rootView;
    this.priklucheniaperca = priklucheniaperca;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriklucheniapercaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriklucheniapercaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; that is done just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_priklucheniaperca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriklucheniapercaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.priklucheniaperca;
      // A null here means the layout has no view with this id, and that is the only path to the
      // exception.
      WebView priklucheniaperca = ViewBindings.findChildViewById(rootView, id);
      if (priklucheniaperca == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityPriklucheniapercaBinding((ConstraintLayout) rootView, priklucheniaperca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id, resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
