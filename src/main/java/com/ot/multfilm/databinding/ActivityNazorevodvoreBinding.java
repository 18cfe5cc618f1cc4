/*
 * Holds the views of the activity_nazorevodvore layout: a ConstraintLayout root and one WebView.
 * inflate builds the tree and forwards the root to bind, and bind finds the WebView by id. A
 * binding is only returned when that WebView exists.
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

public final class ActivityNazorevodvoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nazorevodvore;

  private ActivityNazorevodvoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView nazorevodvore) {
    this.rootView = rootView;
    this.nazorevodvore = nazorevodvore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNazorevodvoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNazorevodvoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nazorevodvore, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNazorevodvoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nazorevodvore;
      // The lookup searches under rootView; a null result sends control to the exception after the
      // block.
      WebView nazorevodvore = ViewBindings.findChildViewById(rootView, id);
      if (nazorevodvore == null) {
        break missingId;
      }

      return new ActivityNazorevodvoreBinding((ConstraintLayout) rootView, nazorevodvore);
    }
    // The message joins the fixed prefix with the resource name of id, naming the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
