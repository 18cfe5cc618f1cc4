/*
 * Binds the activity_snegopadizxolodilnika layout. The inflate overloads build the tree and pass
 * its root to bind, which finds the single WebView by id and keeps it with the ConstraintLayout
 * root. Callers get either a binding with both references set or a NullPointerException that names
 * the absent view.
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

public final class ActivitySnegopadizxolodilnikaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snegopadizxolodilnika;

  private ActivitySnegopadizxolodilnikaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snegopadizxolodilnika) {
    this.rootView = rootView;
    this.snegopadizxolodilnika = snegopadizxolodilnika;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnegopadizxolodilnikaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnegopadizxolodilnikaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params, never attached here. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_snegopadizxolodilnika, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnegopadizxolodilnikaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snegopadizxolodilnika;
      // Looks under rootView for the id; a null result means the layout lacks this view.
      WebView snegopadizxolodilnika = ViewBindings.findChildViewById(rootView, id);
      if (snegopadizxolodilnika == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySnegopadizxolodilnikaBinding((ConstraintLayout) rootView,
          snegopadizxolodilnika);
    }
    // Resolves the id to a package:type/entry name, such as ...:id/snegopadizxolodilnika, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
