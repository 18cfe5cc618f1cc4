/*
 * Binds the activity_machaizveri layout. Inflating it yields a view tree whose root goes to bind,
 * and bind looks up the WebView by id and keeps it with the root ConstraintLayout. Only bind calls
 * the private constructor, so no binding exists without the WebView.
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

public final class ActivityMachaizveriBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView machaizveri;

  private ActivityMachaizveriBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView machaizveri) {
    this.rootView = rootView;
    this.machaizveri = machaizveri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachaizveriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMachaizveriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves the tree unattached. addView attaches it when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_machaizveri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachaizveriBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.machaizveri;
      WebView machaizveri = ViewBindings.findChildViewById(rootView, id);
      if (machaizveri == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityMachaizveriBinding((ConstraintLayout) rootView, machaizveri);
    }
    // The lookup failure is reported with the full resource name, e.g.
    // com.ot.multfilm:id/machaizveri.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
