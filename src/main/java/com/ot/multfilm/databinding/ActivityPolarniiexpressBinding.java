/*
 * Binds the activity_polarniiexpress layout so its WebView is held in a final field. The inflate
 * overloads inflate the resource and delegate to bind, which checks for the WebView child and
 * builds the binding. When that child cannot be found, bind throws a NullPointerException naming
 * the missing id, so callers never receive a partly filled binding.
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

public final class ActivityPolarniiexpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView polarniiexpress;

  private ActivityPolarniiexpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView polarniiexpress) {
    this.rootView = rootView;
    this.polarniiexpress = polarniiexpress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolarniiexpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolarniiexpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of by the inflater, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_polarniiexpress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolarniiexpressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.polarniiexpress;
      WebView polarniiexpress = ViewBindings.findChildViewById(rootView, id);
      if (polarniiexpress == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityPolarniiexpressBinding((ConstraintLayout) rootView, polarniiexpress);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
