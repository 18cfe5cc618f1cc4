/*
 * Wraps the activity_lvenokcherepaha layout in a typed holder. The one-argument inflate delegates
 * with a null parent and no attachment, and the three-argument inflate builds the view tree and
 * passes its root to bind. bind finds the WebView by id and builds the binding through the private
 * constructor, with the root cast to ConstraintLayout.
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

public final class ActivityLvenokcherepahaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView lvenokcherepaha;

  private ActivityLvenokcherepahaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView lvenokcherepaha) {
    this.rootView = rootView;
    this.lvenokcherepaha = lvenokcherepaha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLvenokcherepahaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLvenokcherepahaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, and only when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_lvenokcherepaha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLvenokcherepahaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lvenokcherepaha;
      WebView lvenokcherepaha = ViewBindings.findChildViewById(rootView, id);
      if (lvenokcherepaha == null) {
        break missingId;
      }

      return new ActivityLvenokcherepahaBinding((ConstraintLayout) rootView, lvenokcherepaha);
    }
    // The message carries the package-qualified name, e.g. com.ot.multfilm:id/lvenokcherepaha, so
    // the failing id shows as a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
