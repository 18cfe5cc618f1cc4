/*
 * Wraps the activity_nazadneiparte layout in an object that exposes its WebView and, through
 * getRoot, its ConstraintLayout root. The inflate overloads build the views and pass the root to
 * bind. bind checks for the WebView by id and throws before construction if it is not there.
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

public final class ActivityNazadneiparteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nazadneiparte;

  private ActivityNazadneiparteBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView nazadneiparte) {
    this.rootView = rootView;
    this.nazadneiparte = nazadneiparte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNazadneiparteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNazadneiparteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nazadneiparte, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNazadneiparteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is kept outside the labeled block so the code after it can name the view that was not
      // found.
      id = R.id.nazadneiparte;
      WebView nazadneiparte = ViewBindings.findChildViewById(rootView, id);
      if (nazadneiparte == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNazadneiparteBinding((ConstraintLayout) rootView, nazadneiparte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
