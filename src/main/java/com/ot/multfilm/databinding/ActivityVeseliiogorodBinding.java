/*
 * Gives typed access to the activity_veseliiogorod layout: a ConstraintLayout root and one WebView
 * inside it. Every instance comes from bind, since the constructor is private; inflate only builds
 * the tree, optionally attaches it, and then calls bind.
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

public final class ActivityVeseliiogorodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView veseliiogorod;

  private ActivityVeseliiogorodBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView veseliiogorod) {
    this.rootView = rootView;
    this.veseliiogorod = veseliiogorod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeseliiogorodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeseliiogorodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_veseliiogorod, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeseliiogorodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exists so a failed lookup can skip the return and reach the error lines
    // below.
    missingId: {
      id = R.id.veseliiogorod;
      WebView veseliiogorod = ViewBindings.findChildViewById(rootView, id);
      if (veseliiogorod == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout's top-level view must be the
      // ConstraintLayout.
      return new ActivityVeseliiogorodBinding((ConstraintLayout) rootView, veseliiogorod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException naming the resource, at bind time rather than
    // on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
