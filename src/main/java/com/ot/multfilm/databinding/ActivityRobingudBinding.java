/*
 * Gives typed access to the views of the activity_robingud layout: a ConstraintLayout root and one
 * WebView. Both inflate overloads end in bind, which finds the WebView by id and returns a binding
 * only when it exists, otherwise throwing.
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

public final class ActivityRobingudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView robingud;

  private ActivityRobingudBinding(@NonNull ConstraintLayout rootView, @NonNull WebView robingud) {
    this.rootView = rootView;
    this.robingud = robingud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobingudBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobingudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself; attaching is done
    // by hand, and a null parent with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_robingud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobingudBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView robingud = ViewBindings.findChildViewById(rootView, R.id.robingud);
      if (robingud == null) {
        id = R.id.robingud;
        break missingId;
      }
      return new ActivityRobingudBinding((ConstraintLayout) rootView, robingud);
    }
    // getResourceName gives a readable id such as package:id/robingud for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
