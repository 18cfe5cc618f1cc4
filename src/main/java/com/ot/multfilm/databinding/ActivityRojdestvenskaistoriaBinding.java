/*
 * Maps the activity_rojdestvenskaistoria layout to a holder with its ConstraintLayout root and one
 * WebView. Control flows from inflate to bind to the private constructor; bind is the one place
 * that checks the required view and the only caller of the constructor.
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

public final class ActivityRojdestvenskaistoriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView rojdestvenskaistoria;

  private ActivityRojdestvenskaistoriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rojdestvenskaistoria) {
    this.rootView = rootView;
    this.rojdestvenskaistoria = rojdestvenskaistoria;
  }

  /**
   * Returns the very view given to bind or produced by inflate, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRojdestvenskaistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRojdestvenskaistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_rojdestvenskaistoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRojdestvenskaistoriaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      // A null result, not an exception, signals the view is absent, and the branch below turns
      // that into the error path.
      WebView rojdestvenskaistoria = ViewBindings.findChildViewById(rootView, R.id.rojdestvenskaistoria);
      if (rojdestvenskaistoria == null) {
        id = R.id.rojdestvenskaistoria;
        break missingId;
      }
      return new ActivityRojdestvenskaistoriaBinding((ConstraintLayout) rootView,
          rojdestvenskaistoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
