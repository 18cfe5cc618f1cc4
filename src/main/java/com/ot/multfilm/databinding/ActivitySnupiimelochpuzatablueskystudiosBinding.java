/*
 * Binds the activity_snupiimelochpuzatablueskystudios layout. The inflate overloads build the tree
 * and pass its root to bind, which finds the single WebView by id and keeps it with the
 * ConstraintLayout root. A binding is returned only with both references set; if the view is
 * absent, bind throws a NullPointerException naming its id instead. Callers use the public WebView
 * field and getRoot().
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

public final class ActivitySnupiimelochpuzatablueskystudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snupiimelochpuzatablueskystudios;

  private ActivitySnupiimelochpuzatablueskystudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snupiimelochpuzatablueskystudios) {
    this.rootView = rootView;
    this.snupiimelochpuzatablueskystudios = snupiimelochpuzatablueskystudios;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnupiimelochpuzatablueskystudiosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnupiimelochpuzatablueskystudiosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is a separate step below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_snupiimelochpuzatablueskystudios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnupiimelochpuzatablueskystudiosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snupiimelochpuzatablueskystudios;
      // Looks beneath rootView for the id; null routes control past the return to the throw.
      WebView snupiimelochpuzatablueskystudios = ViewBindings.findChildViewById(rootView, id);
      if (snupiimelochpuzatablueskystudios == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivitySnupiimelochpuzatablueskystudiosBinding((ConstraintLayout) rootView,
          snupiimelochpuzatablueskystudios);
    }
    // Turns the numeric id into its package:type/entry name, such as
    // ...:id/snupiimelochpuzatablueskystudios, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
