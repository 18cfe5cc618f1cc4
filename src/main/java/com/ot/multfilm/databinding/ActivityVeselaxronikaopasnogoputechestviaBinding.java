/*
 * Holds typed references to the activity_veselaxronikaopasnogoputechestvia layout: a
 * ConstraintLayout root and one WebView. Both inflate overloads produce the view tree and pass its
 * root to bind, which performs the single id lookup; bind can also be called directly on a root
 * inflated by other code, as long as that root contains the WebView.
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

public final class ActivityVeselaxronikaopasnogoputechestviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView veselaxronikaopasnogoputechestvia;

  private ActivityVeselaxronikaopasnogoputechestviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView veselaxronikaopasnogoputechestvia) {
    this.rootView = rootView;
    this.veselaxronikaopasnogoputechestvia = veselaxronikaopasnogoputechestvia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeselaxronikaopasnogoputechestviaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeselaxronikaopasnogoputechestviaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params here even though attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_veselaxronikaopasnogoputechestvia, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the layout's own root; a null parent
      // with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeselaxronikaopasnogoputechestviaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path after the block knows which id failed.
      id = R.id.veselaxronikaopasnogoputechestvia;
      WebView veselaxronikaopasnogoputechestvia = ViewBindings.findChildViewById(rootView, id);
      if (veselaxronikaopasnogoputechestvia == null) {
        break missingId;
      }

      // Casting the root assumes it is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivityVeselaxronikaopasnogoputechestviaBinding((ConstraintLayout) rootView,
          veselaxronikaopasnogoputechestvia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
