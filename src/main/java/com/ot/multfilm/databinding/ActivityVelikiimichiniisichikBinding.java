/*
 * Connects the activity_velikiimichiniisichik layout to a holder with its ConstraintLayout root
 * and one WebView. Inflation goes through inflate, which passes the resulting root to bind; bind
 * checks that the WebView exists and throws otherwise, so a returned instance always has both
 * fields set.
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

public final class ActivityVelikiimichiniisichikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView velikiimichiniisichik;

  private ActivityVelikiimichiniisichikBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView velikiimichiniisichik) {
    this.rootView = rootView;
    this.velikiimichiniisichik = velikiimichiniisichik;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVelikiimichiniisichikBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout root have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVelikiimichiniisichikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if asked for, is done by addView on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_velikiimichiniisichik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVelikiimichiniisichikBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.velikiimichiniisichik;
      // The lookup covers the root's descendants only; null sends control to the break below.
      WebView velikiimichiniisichik = ViewBindings.findChildViewById(rootView, id);
      if (velikiimichiniisichik == null) {
        break missingId;
      }

      // Both arguments are known non-null at this point: the WebView was checked and the root was
      // passed in as non-null.
      return new ActivityVelikiimichiniisichikBinding((ConstraintLayout) rootView,
          velikiimichiniisichik);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whose message ends with the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
