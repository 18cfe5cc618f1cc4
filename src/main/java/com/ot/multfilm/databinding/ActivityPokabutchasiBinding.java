/*
 * Wraps the activity_pokabutchasi layout so its WebView can be reached through a final field
 * instead of repeated lookups. The two inflate overloads create the views and then call bind. bind
 * checks for the required child and either builds the binding or throws. The binding shares the
 * views it was given and never replaces them.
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

public final class ActivityPokabutchasiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pokabutchasi;

  private ActivityPokabutchasiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pokabutchasi) {
    this.rootView = rootView;
    this.pokabutchasi = pokabutchasi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPokabutchasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPokabutchasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below rather than to the inflater, so a null parent is fine
    // as long as attachToParent is false.
    View root = inflater.inflate(R.layout.activity_pokabutchasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPokabutchasiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pokabutchasi;
      // findChildViewById returns null rather than throwing when no child has this id; the null
      // check turns that case into the exception after the block.
      WebView pokabutchasi = ViewBindings.findChildViewById(rootView, id);
      if (pokabutchasi == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityPokabutchasiBinding((ConstraintLayout) rootView, pokabutchasi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
