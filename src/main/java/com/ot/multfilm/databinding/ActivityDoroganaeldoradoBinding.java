/*
 * Wraps a layout whose root is a ConstraintLayout holding one WebView, exposing that WebView as a
 * public field. Every inflate path ends in bind, which finds the WebView by id under the root. A
 * missing view raises an exception instead of yielding a partly filled holder.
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

public final class ActivityDoroganaeldoradoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView doroganaeldorado;

  private ActivityDoroganaeldoradoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView doroganaeldorado) {
    this.rootView = rootView;
    this.doroganaeldorado = doroganaeldorado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoroganaeldoradoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached with no parent, so the caller adds getRoot() to a
    // hierarchy itself, such as by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoroganaeldoradoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doroganaeldorado, parent, false);
    // The root is added here rather than by the inflater, because the inflate call above always
    // passes false for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoroganaeldoradoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.doroganaeldorado;
      WebView doroganaeldorado = ViewBindings.findChildViewById(rootView, id);
      if (doroganaeldorado == null) {
        // A null lookup jumps past the return to the code after the block, which throws
        // NullPointerException naming the missing id.
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityDoroganaeldoradoBinding((ConstraintLayout) rootView, doroganaeldorado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
