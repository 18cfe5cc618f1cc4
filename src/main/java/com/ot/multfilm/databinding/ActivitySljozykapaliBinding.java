/*
 * Binds the layout activity_sljozykapali, a ConstraintLayout root, to its one WebView child.
 * inflate builds the view tree and hands the root to bind, which finds the child or throws, so a
 * returned binding always has both references set.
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

public final class ActivitySljozykapaliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.sljozykapali is also used for an ImageButton in activity_skazki_dlav4. Each bind searches
   * only beneath its own root, so the two lookups never see each other's view.
   */
  @NonNull
  public final WebView sljozykapali;

  private ActivitySljozykapaliBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView sljozykapali) {
    this.rootView = rootView;
    this.sljozykapali = sljozykapali;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySljozykapaliBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the inflated root is left detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySljozykapaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sljozykapali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySljozykapaliBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sljozykapali;
      // The result is cast to WebView on assignment, so a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      WebView sljozykapali = ViewBindings.findChildViewById(rootView, id);
      if (sljozykapali == null) {
        break missingId;
      }

      return new ActivitySljozykapaliBinding((ConstraintLayout) rootView, sljozykapali);
    }
    // Reached only through the break above, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
