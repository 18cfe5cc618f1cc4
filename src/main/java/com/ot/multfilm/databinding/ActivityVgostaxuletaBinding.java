/*
 * Binds the activity_vgostaxuleta layout, exposing its ConstraintLayout root both through getRoot
 * and as the public main field, plus one WebView. bind casts the root, finds the WebView and
 * builds the holder; inflate creates the tree, optionally attaches it and then calls bind.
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

public final class ActivityVgostaxuletaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vgostaxuleta;

  private ActivityVgostaxuletaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vgostaxuleta) {
    this.rootView = rootView;
    this.main = main;
    this.vgostaxuleta = vgostaxuleta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVgostaxuletaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVgostaxuletaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vgostaxuleta, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVgostaxuletaBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a non-ConstraintLayout root fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout main = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.vgostaxuleta;
      WebView vgostaxuleta = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of the root has this id.
      if (vgostaxuleta == null) {
        break missingId;
      }

      return new ActivityVgostaxuletaBinding((ConstraintLayout) rootView, main, vgostaxuleta);
    }
    // Reached only after a failed lookup; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
