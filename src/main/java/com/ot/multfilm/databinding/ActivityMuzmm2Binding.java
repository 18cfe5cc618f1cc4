/*
 * Wraps the ConstraintLayout root of the activity_muzmm2 layout and its WebView in one object.
 * inflate builds the tree and calls bind, and bind finds the WebView by id. The private
 * constructor only ever receives a non-null WebView.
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

public final class ActivityMuzmm2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView muzmm2;

  private ActivityMuzmm2Binding(@NonNull ConstraintLayout rootView, @NonNull WebView muzmm2) {
    this.rootView = rootView;
    this.muzmm2 = muzmm2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuzmm2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuzmm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not the parent, which is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.activity_muzmm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuzmm2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.muzmm2;
      // Searches the views under rootView for the id; null here leads to the exception below.
      WebView muzmm2 = ViewBindings.findChildViewById(rootView, id);
      if (muzmm2 == null) {
        break missingId;
      }

      return new ActivityMuzmm2Binding((ConstraintLayout) rootView, muzmm2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message reads "Missing
    // required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
