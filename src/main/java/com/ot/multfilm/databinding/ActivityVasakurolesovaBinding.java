/*
 * Binds the activity_vasakurolesova layout, a ConstraintLayout root around a WebView with id
 * vasakurolesova. The inflate overloads create the tree and delegate to bind, which performs the
 * one lookup and either returns a new instance or throws, naming the missing id.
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

public final class ActivityVasakurolesovaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vasakurolesova;

  private ActivityVasakurolesovaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vasakurolesova) {
    this.rootView = rootView;
    this.vasakurolesova = vasakurolesova;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVasakurolesovaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVasakurolesovaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this step. The addView below then requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vasakurolesova, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVasakurolesovaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vasakurolesova;
      WebView vasakurolesova = ViewBindings.findChildViewById(rootView, id);
      if (vasakurolesova == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityVasakurolesovaBinding((ConstraintLayout) rootView, vasakurolesova);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
