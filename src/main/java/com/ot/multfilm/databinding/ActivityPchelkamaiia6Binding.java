/*
 * Inflates layout activity_pchelkamaiia6 and keeps typed references to its ConstraintLayout root
 * and the WebView with id pchelkamaiia6. Both inflate overloads end in bind, which looks the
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

public final class ActivityPchelkamaiia6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pchelkamaiia6;

  private ActivityPchelkamaiia6Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pchelkamaiia6) {
    this.rootView = rootView;
    this.pchelkamaiia6 = pchelkamaiia6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPchelkamaiia6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPchelkamaiia6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params matching it; the inflater does not
    // attach, leaving that to the addView below.
    View root = inflater.inflate(R.layout.activity_pchelkamaiia6, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPchelkamaiia6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so that, after the break, getResourceName reports the
      // missing view's name.
      id = R.id.pchelkamaiia6;
      WebView pchelkamaiia6 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia6 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityPchelkamaiia6Binding((ConstraintLayout) rootView, pchelkamaiia6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
