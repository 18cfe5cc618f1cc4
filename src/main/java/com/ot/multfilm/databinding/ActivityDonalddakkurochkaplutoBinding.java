/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one WebView. Both
 * inflate overloads load the layout and hand its root to bind. bind looks up the WebView by id and
 * either builds the holder or throws, so every instance holds a non-null root and a non-null
 * WebView.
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

public final class ActivityDonalddakkurochkaplutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView donalddakkurochkapluto;

  private ActivityDonalddakkurochkaplutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView donalddakkurochkapluto) {
    this.rootView = rootView;
    this.donalddakkurochkapluto = donalddakkurochkapluto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonalddakkurochkaplutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonalddakkurochkaplutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without attaching the view;
    // attaching happens below only on request, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_donalddakkurochkapluto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonalddakkurochkaplutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.donalddakkurochkapluto;
      WebView donalddakkurochkapluto = ViewBindings.findChildViewById(rootView, id);
      if (donalddakkurochkapluto == null) {
        // Leaving the labelled block skips the constructor and falls through to the error path,
        // which turns the numeric id into its resource name for the message.
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new ActivityDonalddakkurochkaplutoBinding((ConstraintLayout) rootView,
          donalddakkurochkapluto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
