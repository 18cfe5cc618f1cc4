/*
 * Binds the activity_udivitelnajaistorijapohozhajanaskazku layout, a ConstraintLayout root with
 * one WebView, to typed fields. The constructor is private and called only from bind. bind finds
 * the WebView by id below the root and throws when it is missing, so no instance carries a null
 * view.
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

public final class ActivityUdivitelnajaistorijapohozhajanaskazkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fails rather than store null here.
   */
  @NonNull
  public final WebView udivitelnajaistorijapohozhajanaskazku;

  private ActivityUdivitelnajaistorijapohozhajanaskazkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView udivitelnajaistorijapohozhajanaskazku) {
    this.rootView = rootView;
    this.udivitelnajaistorijapohozhajanaskazku = udivitelnajaistorijapohozhajanaskazku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUdivitelnajaistorijapohozhajanaskazkuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUdivitelnajaistorijapohozhajanaskazkuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_udivitelnajaistorijapohozhajanaskazku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUdivitelnajaistorijapohozhajanaskazkuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.udivitelnajaistorijapohozhajanaskazku;
      WebView udivitelnajaistorijapohozhajanaskazku = ViewBindings.findChildViewById(rootView, id);
      if (udivitelnajaistorijapohozhajanaskazku == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a ClassCastException means the child
      // was found but the root has another type.
      return new ActivityUdivitelnajaistorijapohozhajanaskazkuBinding((ConstraintLayout) rootView,
          udivitelnajaistorijapohozhajanaskazku);
    }
    // Example: a layout lacking the WebView gives the message with
    // com.ot.multfilm:id/udivitelnajaistorijapohozhajanaskazku appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
