/*
 * Holds the views of the activity_muravichkaxvastunichka layout: its ConstraintLayout root and one
 * WebView found by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * then either returns a binding or throws when the WebView is absent.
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

public final class ActivityMuravichkaxvastunichkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView muravichkaxvastunichka;

  private ActivityMuravichkaxvastunichkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView muravichkaxvastunichka) {
    this.rootView = rootView;
    this.muravichkaxvastunichka = muravichkaxvastunichka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuravichkaxvastunichkaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuravichkaxvastunichkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, and adding the view by hand below, keeps bind's input
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_muravichkaxvastunichka, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuravichkaxvastunichkaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.muravichkaxvastunichka;
      WebView muravichkaxvastunichka = ViewBindings.findChildViewById(rootView, id);
      if (muravichkaxvastunichka == null) {
        break missingId;
      }

      return new ActivityMuravichkaxvastunichkaBinding((ConstraintLayout) rootView,
          muravichkaxvastunichka);
    }
    // Reached only through the break, with id still holding the failed lookup, so the message
    // names the absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
