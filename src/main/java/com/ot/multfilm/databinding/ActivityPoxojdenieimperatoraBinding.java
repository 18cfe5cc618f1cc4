/*
 * Binds the activity_poxojdenieimperatora layout to typed fields for its root and its WebView. The
 * inflate overloads inflate the resource and delegate to bind. bind checks that the WebView exists
 * before building the binding and throws if it does not. Because the fields are final and the
 * constructor is private, every binding comes from bind with non-null views.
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

public final class ActivityPoxojdenieimperatoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView poxojdenieimperatora;

  private ActivityPoxojdenieimperatoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView poxojdenieimperatora) {
    this.rootView = rootView;
    this.poxojdenieimperatora = poxojdenieimperatora;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoxojdenieimperatoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoxojdenieimperatoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poxojdenieimperatora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoxojdenieimperatoraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.poxojdenieimperatora;
      WebView poxojdenieimperatora = ViewBindings.findChildViewById(rootView, id);
      // On a missing child, control leaves the block and skips the constructor.
      if (poxojdenieimperatora == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivityPoxojdenieimperatoraBinding((ConstraintLayout) rootView, poxojdenieimperatora);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
