/*
 * Gives typed access to the activity_taejnaskazka layout: a ConstraintLayout root and the single
 * WebView with id taejnaskazka. Callers use one of the inflate overloads, or bind if they already
 * inflated the layout. Both paths end in bind, the only place the constructor is called.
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

public final class ActivityTaejnaskazkaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView taejnaskazka;

  private ActivityTaejnaskazkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView taejnaskazka) {
    this.rootView = rootView;
    this.taejnaskazka = taejnaskazka;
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
  public static ActivityTaejnaskazkaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing is attached and the
    // root gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaejnaskazkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_taejnaskazka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaejnaskazkaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.taejnaskazka;
      // With one required view, the label has a single break; a null here leads to the exception
      // below, whose message carries the resource name of taejnaskazka.
      WebView taejnaskazka = ViewBindings.findChildViewById(rootView, id);
      if (taejnaskazka == null) {
        break missingId;
      }

      return new ActivityTaejnaskazkaBinding((ConstraintLayout) rootView, taejnaskazka);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
