/*
 * Binds the activity_nazlatomkrilcesideli layout, storing the ConstraintLayout root for getRoot
 * and the single WebView found by id. Callers go through inflate, which may add the root to a
 * parent, or call bind on a root that is already inflated. bind is the one place the WebView is
 * located and checked.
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

public final class ActivityNazlatomkrilcesideliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nazlatomkrilcesideli;

  /**
   * Only bind calls this, so both arguments are known to be non-null.
   */
  private ActivityNazlatomkrilcesideliBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView nazlatomkrilcesideli) {
    this.rootView = rootView;
    this.nazlatomkrilcesideli = nazlatomkrilcesideli;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNazlatomkrilcesideliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNazlatomkrilcesideliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind then casts
    // and searches.
    View root = inflater.inflate(R.layout.activity_nazlatomkrilcesideli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNazlatomkrilcesideliBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nazlatomkrilcesideli;
      WebView nazlatomkrilcesideli = ViewBindings.findChildViewById(rootView, id);
      // No such view under the root, so break out to the exception after the block.
      if (nazlatomkrilcesideli == null) {
        break missingId;
      }

      return new ActivityNazlatomkrilcesideliBinding((ConstraintLayout) rootView,
          nazlatomkrilcesideli);
    }
    // Maps the failed id to its resource name for the message thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
