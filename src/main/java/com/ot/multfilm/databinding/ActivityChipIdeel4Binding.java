/*
 * Wraps one inflated layout's view tree, keeping the root ConstraintLayout and a WebView located
 * by resource ID. Either inflate overload builds the tree and then passes its root to bind. bind
 * resolves the child, casts the root and fills final fields that stay fixed for the holder's life.
 * If the child is missing, bind throws a NullPointerException rather than return a holder.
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

public final class ActivityChipIdeel4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chipIDeel4;

  private ActivityChipIdeel4Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chipIDeel4) {
    this.rootView = rootView;
    this.chipIDeel4 = chipIDeel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipIdeel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipIdeel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so parent only lends layout
    // parameters; attaching happens solely through addView, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chip_ideel4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipIdeel4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_i_deel4;
      WebView chipIDeel4 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel4 == null) {
        break missingId;
      }

      return new ActivityChipIdeel4Binding((ConstraintLayout) rootView, chipIDeel4);
    }
    // Only a failed lookup reaches this point; the resource name turns the numeric ID into a
    // readable entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
