/*
 * Provides the typed view holder for the activity_taynayajizndomashnixjivotnix1 layout: its
 * ConstraintLayout root and the WebView whose id matches the field name. inflate creates the views
 * and passes the root to bind. bind checks that the WebView exists, casts the root and stores both
 * through the private constructor, so each instance holds two non-null references.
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

public final class ActivityTaynayajizndomashnixjivotnix1Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView taynayajizndomashnixjivotnix1;

  private ActivityTaynayajizndomashnixjivotnix1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView taynayajizndomashnixjivotnix1) {
    this.rootView = rootView;
    this.taynayajizndomashnixjivotnix1 = taynayajizndomashnixjivotnix1;
  }

  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout, only with the wider View type.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTaynayajizndomashnixjivotnix1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaynayajizndomashnixjivotnix1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_taynayajizndomashnixjivotnix1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, because
      // addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaynayajizndomashnixjivotnix1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.taynayajizndomashnixjivotnix1;
      // A view with this id that is not a WebView raises a ClassCastException at this assignment,
      // not the missing-view exception.
      WebView taynayajizndomashnixjivotnix1 = ViewBindings.findChildViewById(rootView, id);
      if (taynayajizndomashnixjivotnix1 == null) {
        break missingId;
      }

      return new ActivityTaynayajizndomashnixjivotnix1Binding((ConstraintLayout) rootView,
          taynayajizndomashnixjivotnix1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
