/*
 * Holds one layout's views: a root ConstraintLayout and a WebView looked up by resource ID. Both
 * inflate paths build the tree and call bind on its root. bind resolves the child, casts the root
 * and returns a holder whose final fields cannot change afterwards. When the child is absent, a
 * NullPointerException replaces the holder.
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

public final class ActivityChipIdeel6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chipIDeel6;

  private ActivityChipIdeel6Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chipIDeel6) {
    this.rootView = rootView;
    this.chipIDeel6 = chipIDeel6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipIdeel6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipIdeel6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, because attach is false, and parent only
    // provides layout parameters; addView below attaches it on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_chip_ideel6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipIdeel6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_i_deel6;
      WebView chipIDeel6 = ViewBindings.findChildViewById(rootView, id);
      if (chipIDeel6 == null) {
        break missingId;
      }

      return new ActivityChipIdeel6Binding((ConstraintLayout) rootView, chipIDeel6);
    }
    // Only the null-lookup branch gets here; converting the ID to its resource name puts the
    // missing view's identity in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
