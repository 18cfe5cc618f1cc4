/*
 * Binds the activity_podvodnabratva layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind. bind finds the one required WebView child and stores both views
 * in a holder whose fields are final. If the child is absent bind throws instead, so any returned
 * binding has every field set.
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

public final class ActivityPodvodnabratvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView podvodnabratva;

  private ActivityPodvodnabratvaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView podvodnabratva) {
    this.rootView = rootView;
    this.podvodnabratva = podvodnabratva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodvodnabratvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodvodnabratvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // the attach happens just below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_podvodnabratva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodvodnabratvaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.podvodnabratva;
      WebView podvodnabratva = ViewBindings.findChildViewById(rootView, id);
      if (podvodnabratva == null) {
        break missingId;
      }

      return new ActivityPodvodnabratvaBinding((ConstraintLayout) rootView, podvodnabratva);
    }
    // id is declared outside the block so this message can name, by resource name, the view whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
