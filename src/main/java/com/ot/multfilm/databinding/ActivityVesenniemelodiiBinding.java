/*
 * Binds the activity_vesenniemelodii layout, a ConstraintLayout root with one WebView, to typed
 * fields. inflate builds the view tree and hands it to bind. bind resolves the WebView by id and
 * throws with the resource name when it is absent, so instances never hold null.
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

public final class ActivityVesenniemelodiiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by id; guaranteed non-null.
   */
  @NonNull
  public final WebView vesenniemelodii;

  private ActivityVesenniemelodiiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vesenniemelodii) {
    this.rootView = rootView;
    this.vesenniemelodii = vesenniemelodii;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVesenniemelodiiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVesenniemelodiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vesenniemelodii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVesenniemelodiiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vesenniemelodii;
      WebView vesenniemelodii = ViewBindings.findChildViewById(rootView, id);
      if (vesenniemelodii == null) {
        break missingId;
      }

      // The cast after the lookup means a wrong root type surfaces only once the WebView exists.
      return new ActivityVesenniemelodiiBinding((ConstraintLayout) rootView, vesenniemelodii);
    }
    // getResourceName gives package:type/entry text, for example
    // com.ot.multfilm:id/vesenniemelodii.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
