/*
 * Binds the layout activity_smesharikinachalo, a ConstraintLayout root with one WebView child, to
 * typed fields. inflate creates the tree and bind wraps it. bind finds the child by id and hands
 * both views to the private constructor, throwing instead if the child is missing.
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

public final class ActivitySmesharikinachaloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The WebView looked up under R.id.smesharikinachalo. It is non-null whenever a binding exists.
   */
  @NonNull
  public final WebView smesharikinachalo;

  private ActivitySmesharikinachaloBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smesharikinachalo) {
    this.rootView = rootView;
    this.smesharikinachalo = smesharikinachalo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmesharikinachaloBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmesharikinachaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. The addView below
    // attaches it instead, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smesharikinachalo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmesharikinachaloBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smesharikinachalo;
      // The lookup searches below rootView. The assignment casts the result to WebView, so a child
      // of another class with this id throws ClassCastException.
      WebView smesharikinachalo = ViewBindings.findChildViewById(rootView, id);
      if (smesharikinachalo == null) {
        break missingId;
      }

      // Reached only when the WebView was found. The root must also be a ConstraintLayout for this
      // cast to succeed.
      return new ActivitySmesharikinachaloBinding((ConstraintLayout) rootView, smesharikinachalo);
    }
    // Runs only after the break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
