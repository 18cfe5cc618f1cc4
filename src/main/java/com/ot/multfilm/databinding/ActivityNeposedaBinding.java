/*
 * Holds the ConstraintLayout root and the WebView of the activity_neposeda layout. The inflate
 * methods create the view tree and hand off to bind. bind locates the WebView by id and either
 * returns a new binding or throws NullPointerException naming the missing id.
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

public final class ActivityNeposedaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView neposeda;

  /**
   * Reached only from bind, after the lookup has found the WebView.
   */
  private ActivityNeposedaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView neposeda) {
    this.rootView = rootView;
    this.neposeda = neposeda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeposedaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeposedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; attaching happens on the next lines so
    // the returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_neposeda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeposedaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.neposeda;
      // Looks for the id among the views under rootView; null means the layout lacks it.
      WebView neposeda = ViewBindings.findChildViewById(rootView, id);
      if (neposeda == null) {
        break missingId;
      }

      return new ActivityNeposedaBinding((ConstraintLayout) rootView, neposeda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
