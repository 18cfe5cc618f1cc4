/*
 * Wraps the activity_cherniikotel layout in a binding that exposes its ConstraintLayout root and
 * its single WebView. Both inflate overloads inflate the layout and then call bind, which can also
 * take a root that already exists. bind either returns a complete instance or throws when the
 * WebView id is not found.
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

public final class ActivityCherniikotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView cherniikotel;

  private ActivityCherniikotelBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView cherniikotel) {
    this.rootView = rootView;
    this.cherniikotel = cherniikotel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCherniikotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCherniikotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only supplies layout params; the addView below is the one attach
    // step and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cherniikotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCherniikotelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.cherniikotel;
      WebView cherniikotel = ViewBindings.findChildViewById(rootView, id);
      if (cherniikotel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityCherniikotelBinding((ConstraintLayout) rootView, cherniikotel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
