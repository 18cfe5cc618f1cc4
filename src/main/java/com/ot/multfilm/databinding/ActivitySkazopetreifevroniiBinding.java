/*
 * Binds the layout activity_skazopetreifevronii, whose root is a ConstraintLayout, to its single
 * WebView child. Both inflate methods end in bind, which returns an instance only if that child is
 * found beneath the root and throws otherwise.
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

public final class ActivitySkazopetreifevroniiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, because bind throws rather than construct one without it.
   */
  @NonNull
  public final WebView skazopetreifevronii;

  private ActivitySkazopetreifevroniiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView skazopetreifevronii) {
    this.rootView = rootView;
    this.skazopetreifevronii = skazopetreifevronii;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkazopetreifevroniiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkazopetreifevroniiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_skazopetreifevronii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkazopetreifevroniiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the lines after it, where id still holds the
    // R.id that was tried.
    missingId: {
      id = R.id.skazopetreifevronii;
      WebView skazopetreifevronii = ViewBindings.findChildViewById(rootView, id);
      if (skazopetreifevronii == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, even when the WebView is found.
      return new ActivitySkazopetreifevroniiBinding((ConstraintLayout) rootView, skazopetreifevronii);
    }
    // The message carries the full resource name of the missing id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
