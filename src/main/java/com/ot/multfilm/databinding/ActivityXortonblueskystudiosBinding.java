/*
 * Gives a typed view of a layout whose root is a ConstraintLayout and whose content is one
 * WebView. Both inflate overloads end by handing the root to bind. bind finds the WebView by id,
 * throws if it is missing, and otherwise calls the private constructor.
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

public final class ActivityXortonblueskystudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView xortonblueskystudios;

  private ActivityXortonblueskystudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView xortonblueskystudios) {
    this.rootView = rootView;
    this.xortonblueskystudios = xortonblueskystudios;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXortonblueskystudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXortonblueskystudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root; passing false keeps inflate returning the layout
    // root, which bind needs.
    View root = inflater.inflate(R.layout.activity_xortonblueskystudios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXortonblueskystudiosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xortonblueskystudios;
      // A null here means the layout has no view with this id under its root; the break sends
      // control to the error path.
      WebView xortonblueskystudios = ViewBindings.findChildViewById(rootView, id);
      if (xortonblueskystudios == null) {
        break missingId;
      }

      return new ActivityXortonblueskystudiosBinding((ConstraintLayout) rootView,
          xortonblueskystudios);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
