/*
 * Binds the activity_trollimirovoitur layout: the root is kept as a ConstraintLayout and the
 * WebView with id trollimirovoitur as a public field. Each inflate overload ends in bind, which
 * fails fast with a named exception when the WebView is absent.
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

public final class ActivityTrollimirovoiturBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once constructed, since bind only calls the constructor after the lookup succeeds.
   */
  @NonNull
  public final WebView trollimirovoitur;

  private ActivityTrollimirovoiturBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView trollimirovoitur) {
    this.rootView = rootView;
    this.trollimirovoitur = trollimirovoitur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrollimirovoiturBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrollimirovoiturBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches; the parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_trollimirovoitur, parent, false);
    // The view is added as the parent's last child; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrollimirovoiturBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.trollimirovoitur;
      WebView trollimirovoitur = ViewBindings.findChildViewById(rootView, id);
      if (trollimirovoitur == null) {
        break missingId;
      }

      return new ActivityTrollimirovoiturBinding((ConstraintLayout) rootView, trollimirovoitur);
    }
    // Converts the numeric id to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
