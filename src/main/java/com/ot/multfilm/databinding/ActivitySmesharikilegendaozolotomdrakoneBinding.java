/*
 * Binds the layout activity_smesharikilegendaozolotomdrakone to its ConstraintLayout root and one
 * WebView child. Both inflate methods delegate to bind. bind finds the child by id beneath the
 * root and constructs the binding, or throws if the child is absent, so a returned binding never
 * has a null field.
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

public final class ActivitySmesharikilegendaozolotomdrakoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor and never changed, so it refers to the same WebView for the life
   * of the binding.
   */
  @NonNull
  public final WebView smesharikilegendaozolotomdrakone;

  private ActivitySmesharikilegendaozolotomdrakoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smesharikilegendaozolotomdrakone) {
    this.rootView = rootView;
    this.smesharikilegendaozolotomdrakone = smesharikilegendaozolotomdrakone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmesharikilegendaozolotomdrakoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that passes a null parent and false, leaving the root detached with no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmesharikilegendaozolotomdrakoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root rather than parent. When
    // attachToParent is true, the following addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_smesharikilegendaozolotomdrakone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmesharikilegendaozolotomdrakoneBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control breaks past the return to the error lines, with id still
    // holding the id that was tried.
    missingId: {
      id = R.id.smesharikilegendaozolotomdrakone;
      WebView smesharikilegendaozolotomdrakone = ViewBindings.findChildViewById(rootView, id);
      if (smesharikilegendaozolotomdrakone == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout. Any other class throws ClassCastException at
      // this cast, even when the child is present.
      return new ActivitySmesharikilegendaozolotomdrakoneBinding((ConstraintLayout) rootView,
          smesharikilegendaozolotomdrakone);
    }
    // The message uses the full resource name for the id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
