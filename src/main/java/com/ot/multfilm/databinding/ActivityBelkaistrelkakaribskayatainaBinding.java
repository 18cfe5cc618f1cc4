/*
 * Typed access to the activity_belkaistrelkakaribskayataina layout. bind finds the layout's one
 * required WebView under a given root and keeps both references in final fields. The two inflate
 * methods create the view tree from the layout, optionally add it to a parent, and then go through
 * bind, so a missing WebView always surfaces as one NullPointerException naming the resource.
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

public final class ActivityBelkaistrelkakaribskayatainaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView belkaistrelkakaribskayataina;

  /**
   * Private; the only caller is bind, which passes a WebView it has already found.
   */
  private ActivityBelkaistrelkakaribskayatainaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView belkaistrelkakaribskayataina) {
    this.rootView = rootView;
    this.belkaistrelkakaribskayataina = belkaistrelkakaribskayataina;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBelkaistrelkakaribskayatainaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBelkaistrelkakaribskayatainaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only provides layout parameters;
    // attaching is done below on request, and it throws NullPointerException when attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.activity_belkaistrelkakaribskayataina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBelkaistrelkakaribskayatainaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result breaks out of this labeled block to the error path, while a found view returns
    // from inside it.
    missingId: {
      id = R.id.belkaistrelkakaribskayataina;
      WebView belkaistrelkakaribskayataina = ViewBindings.findChildViewById(rootView, id);
      if (belkaistrelkakaribskayataina == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new ActivityBelkaistrelkakaribskayatainaBinding((ConstraintLayout) rootView, belkaistrelkakaribskayataina);
    }
    // The id is turned into its resource name so the exception message names the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
