/*
 * Gives typed access to the activity_kamennicvetok layout: a ConstraintLayout root and one
 * required WebView. Each inflate overload hands its inflated root to bind. bind looks the WebView
 * up once and either constructs the holder or raises an exception naming the missing id. Since the
 * private constructor runs only after that check, every binding holds a non-null WebView.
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

public final class ActivityKamennicvetokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView kamennicvetok;

  private ActivityKamennicvetokBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView kamennicvetok) {
    this.rootView = rootView;
    this.kamennicvetok = kamennicvetok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamennicvetokBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamennicvetokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. Attachment happens below only when asked, and a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kamennicvetok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamennicvetokBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.kamennicvetok;
      // A null lookup result breaks to the throw.
      WebView kamennicvetok = ViewBindings.findChildViewById(rootView, id);
      if (kamennicvetok == null) {
        break missingId;
      }

      return new ActivityKamennicvetokBinding((ConstraintLayout) rootView, kamennicvetok);
    }
    // The id is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
