/*
 * Inflates or binds the activity_zoluchkadisney layout and keeps references to its
 * ConstraintLayout root and its WebView. The inflate overloads feed the new view to bind, where a
 * failed ID lookup leads to a NullPointerException carrying the ID's resource name instead of a
 * binding with a null field.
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

public final class ActivityZoluchkadisneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView zoluchkadisney;

  private ActivityZoluchkadisneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView zoluchkadisney) {
    this.rootView = rootView;
    this.zoluchkadisney = zoluchkadisney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoluchkadisneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoluchkadisneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here lets the code below add the view only on request; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_zoluchkadisney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoluchkadisneyBinding bind(@NonNull View rootView) {
    // Breaking out of the labeled block means the view was not found.
    int id;
    missingId: {
      id = R.id.zoluchkadisney;
      // Looks for the ID among rootView's descendants; a layout without it yields null.
      WebView zoluchkadisney = ViewBindings.findChildViewById(rootView, id);
      if (zoluchkadisney == null) {
        break missingId;
      }

      // Expects the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityZoluchkadisneyBinding((ConstraintLayout) rootView, zoluchkadisney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
