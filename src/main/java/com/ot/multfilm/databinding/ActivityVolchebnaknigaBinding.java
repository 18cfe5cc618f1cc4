/*
 * Binds the activity_volchebnakniga layout into a holder for its root ConstraintLayout and one
 * WebView. inflate creates the tree and calls bind, and bind may also be called on an existing
 * root. The WebView is found once by id, and its absence ends in an exception instead of a holder
 * with a null field.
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

public final class ActivityVolchebnaknigaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a constructed holder, because bind throws before construction if the lookup
   * fails.
   */
  @NonNull
  public final WebView volchebnakniga;

  private ActivityVolchebnaknigaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView volchebnakniga) {
    this.rootView = rootView;
    this.volchebnakniga = volchebnakniga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolchebnaknigaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolchebnaknigaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root; addView below attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_volchebnakniga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolchebnaknigaBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.volchebnakniga;
      WebView volchebnakniga = ViewBindings.findChildViewById(rootView, id);
      // The break skips construction and falls through to the error code after the block.
      if (volchebnakniga == null) {
        break missingId;
      }

      return new ActivityVolchebnaknigaBinding((ConstraintLayout) rootView, volchebnakniga);
    }
    // Resolves the numeric id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
