/*
 * Binds the layout activity_smehigoreubelamorya to its ConstraintLayout root and single WebView
 * child. Callers use inflate to build the tree or bind to wrap one that already exists. Either
 * way, the private constructor runs only after the child has been found.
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

public final class ActivitySmehigoreubelamoryaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The WebView found under R.id.smehigoreubelamorya, searched for beneath the root rather than at
   * the root itself.
   */
  @NonNull
  public final WebView smehigoreubelamorya;

  private ActivitySmehigoreubelamoryaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smehigoreubelamorya) {
    this.rootView = rootView;
    this.smehigoreubelamorya = smehigoreubelamorya;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmehigoreubelamoryaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmehigoreubelamoryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root. Attaching is done separately
    // by addView when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smehigoreubelamorya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child throws while the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySmehigoreubelamoryaBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and leads to the error lines, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.smehigoreubelamorya;
      WebView smehigoreubelamorya = ViewBindings.findChildViewById(rootView, id);
      if (smehigoreubelamorya == null) {
        break missingId;
      }

      return new ActivitySmehigoreubelamoryaBinding((ConstraintLayout) rootView,
          smehigoreubelamorya);
    }
    // getResourceName resolves the numeric id to its full resource name, which the message below
    // uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
