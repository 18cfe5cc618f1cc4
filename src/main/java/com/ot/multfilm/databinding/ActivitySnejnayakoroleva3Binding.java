/*
 * Holds typed references to the root ConstraintLayout and the single WebView of one layout. Every
 * instance comes from bind, reached directly or through either inflate overload. A binding
 * therefore exists only once the WebView has been found under the given root by its id; otherwise
 * bind throws, naming the id.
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

public final class ActivitySnejnayakoroleva3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for every constructed binding, since bind leaves the block before construction when
   * the lookup fails.
   */
  @NonNull
  public final WebView snejnayakoroleva3;

  private ActivitySnejnayakoroleva3Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejnayakoroleva3) {
    this.rootView = rootView;
    this.snejnayakoroleva3 = snejnayakoroleva3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejnayakoroleva3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejnayakoroleva3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_snejnayakoroleva_3, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejnayakoroleva3Binding bind(@NonNull View rootView) {
    // Leaving the labelled block means the required view was not found.
    int id;
    missingId: {
      id = R.id.snejnayakoroleva_3;
      WebView snejnayakoroleva3 = ViewBindings.findChildViewById(rootView, id);
      if (snejnayakoroleva3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ActivitySnejnayakoroleva3Binding((ConstraintLayout) rootView, snejnayakoroleva3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
