/*
 * Provides typed access to a layout made of a ConstraintLayout root and one WebView. Either
 * inflate overload builds the tree and delegates to bind. bind fails fast with a
 * NullPointerException naming the id when the WebView is absent instead of returning a partial
 * binding.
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

public final class ActivityVvpoiskaxdoriBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vpoiskaxdori;

  private ActivityVvpoiskaxdoriBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vpoiskaxdori) {
    this.rootView = rootView;
    this.vpoiskaxdori = vpoiskaxdori;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVvpoiskaxdoriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVvpoiskaxdoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is deferred so bind gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_vvpoiskaxdori, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVvpoiskaxdoriBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id looked up is vpoiskaxdori, not the layout's name, so a rename in the layout
      // resource must be matched here.
      id = R.id.vpoiskaxdori;
      WebView vpoiskaxdori = ViewBindings.findChildViewById(rootView, id);
      if (vpoiskaxdori == null) {
        break missingId;
      }

      return new ActivityVvpoiskaxdoriBinding((ConstraintLayout) rootView, vpoiskaxdori);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
