/*
 * Builds the binding for the activity_taynayajizndomashnixjivotnix2 layout, pairing the
 * ConstraintLayout root with its single WebView. An instance comes either from inflate, which
 * delegates to bind, or from bind itself. bind does the lookup, the null check and the root cast,
 * and the constructor just stores the results.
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

public final class ActivityTaynayajizndomashnixjivotnix2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView taynayajizndomashnixjivotnix2;

  private ActivityTaynayajizndomashnixjivotnix2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView taynayajizndomashnixjivotnix2) {
    this.rootView = rootView;
    this.taynayajizndomashnixjivotnix2 = taynayajizndomashnixjivotnix2;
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
  public static ActivityTaynayajizndomashnixjivotnix2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the root element are not turned into
    // LayoutParams, because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaynayajizndomashnixjivotnix2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent when one is given, so the root gets LayoutParams matching
    // that parent's type even though attaching happens only on the next lines.
    View root = inflater.inflate(R.layout.activity_taynayajizndomashnixjivotnix2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaynayajizndomashnixjivotnix2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.taynayajizndomashnixjivotnix2;
      WebView taynayajizndomashnixjivotnix2 = ViewBindings.findChildViewById(rootView, id);
      if (taynayajizndomashnixjivotnix2 == null) {
        break missingId;
      }

      // Reached only when the WebView was found; the root cast can still fail with a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityTaynayajizndomashnixjivotnix2Binding((ConstraintLayout) rootView,
          taynayajizndomashnixjivotnix2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
