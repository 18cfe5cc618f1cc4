/*
 * Gives typed access to the activity_texavery3 layout: a ConstraintLayout root and the WebView
 * texavery3 inside it. Both inflate overloads end in bind, which resolves the child by id and
 * either returns a complete binding or throws, naming the missing id.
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

public final class ActivityTexavery3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the root itself, the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView texavery3;

  private ActivityTexavery3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView texavery3) {
    this.rootView = rootView;
    this.main = main;
    this.texavery3 = texavery3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTexavery3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTexavery3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_texavery3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTexavery3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.texavery3;
      WebView texavery3 = ViewBindings.findChildViewById(rootView, id);
      if (texavery3 == null) {
        break missingId;
      }

      return new ActivityTexavery3Binding((ConstraintLayout) rootView, main, texavery3);
    }
    // getResourceName turns the int id into package:type/entry form, for example
    // com.ot.multfilm:id/texavery3, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
