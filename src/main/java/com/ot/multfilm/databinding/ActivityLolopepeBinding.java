/*
 * Binds the activity_lolopepe layout. The inflate overloads inflate it and pass the root to bind,
 * which finds the WebView by id and stores it alongside the root ConstraintLayout. The constructor
 * is private and only bind calls it, so a binding exists only when the WebView was found.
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

public final class ActivityLolopepeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView lolopepe;

  private ActivityLolopepeBinding(@NonNull ConstraintLayout rootView, @NonNull WebView lolopepe) {
    this.rootView = rootView;
    this.lolopepe = lolopepe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLolopepeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLolopepeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params while leaving attachment
    // to the addView call, which throws a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_lolopepe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLolopepeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lolopepe;
      WebView lolopepe = ViewBindings.findChildViewById(rootView, id);
      if (lolopepe == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityLolopepeBinding((ConstraintLayout) rootView, lolopepe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
