/*
 * Inflates layout activity_pchelkamaiia4 and keeps typed references to its ConstraintLayout root
 * and the WebView with id pchelkamaiia4. Both inflate overloads end in bind, which looks the
 * WebView up once and throws a NullPointerException naming the id if it is absent. Callers then
 * read the final fields instead of searching the tree again.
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

public final class ActivityPchelkamaiia4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pchelkamaiia4;

  private ActivityPchelkamaiia4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pchelkamaiia4) {
    this.rootView = rootView;
    this.pchelkamaiia4 = pchelkamaiia4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPchelkamaiia4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPchelkamaiia4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied to the root; the inflater itself
    // never attaches, so the addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.activity_pchelkamaiia4, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPchelkamaiia4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id being searched, so after the break the error message names the view
      // that was not found.
      id = R.id.pchelkamaiia4;
      WebView pchelkamaiia4 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even if
      // the WebView was found.
      return new ActivityPchelkamaiia4Binding((ConstraintLayout) rootView, pchelkamaiia4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
