/*
 * Holds typed references to a ConstraintLayout root and the WebView inside it for one layout.
 * Inflation goes through the three-argument inflate, which ends in bind. bind verifies the WebView
 * exists before the binding is built, so the public field is not null once constructed.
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

public final class ActivityVstraneneviuchenixurokovBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vstraneneviuchenixurokov;

  private ActivityVstraneneviuchenixurokovBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vstraneneviuchenixurokov) {
    this.rootView = rootView;
    this.vstraneneviuchenixurokov = vstraneneviuchenixurokov;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVstraneneviuchenixurokovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVstraneneviuchenixurokovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root rather
    // than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_vstraneneviuchenixurokov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVstraneneviuchenixurokovBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vstraneneviuchenixurokov;
      WebView vstraneneviuchenixurokov = ViewBindings.findChildViewById(rootView, id);
      if (vstraneneviuchenixurokov == null) {
        break missingId;
      }

      return new ActivityVstraneneviuchenixurokovBinding((ConstraintLayout) rootView,
          vstraneneviuchenixurokov);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
