/*
 * Inflates layout activity_pchelkamaiia8 and keeps typed references to its ConstraintLayout root
 * and the WebView with id pchelkamaiia8. Both inflate overloads end in bind, which looks the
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

public final class ActivityPchelkamaiia8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pchelkamaiia8;

  private ActivityPchelkamaiia8Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pchelkamaiia8) {
    this.rootView = rootView;
    this.pchelkamaiia8 = pchelkamaiia8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPchelkamaiia8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPchelkamaiia8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the inflater is told not to attach, so the addView
    // below is the single attach step.
    View root = inflater.inflate(R.layout.activity_pchelkamaiia8, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPchelkamaiia8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the lookup in progress, so the exception after the break names the absent view.
      id = R.id.pchelkamaiia8;
      WebView pchelkamaiia8 = ViewBindings.findChildViewById(rootView, id);
      if (pchelkamaiia8 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ActivityPchelkamaiia8Binding((ConstraintLayout) rootView, pchelkamaiia8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
