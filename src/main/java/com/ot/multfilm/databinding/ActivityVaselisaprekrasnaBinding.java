/*
 * Holds typed references to the activity_vaselisaprekrasna layout: its ConstraintLayout root and
 * one WebView. Both inflate overloads end in bind, which looks the WebView up once, so callers
 * read fields rather than searching the view tree again.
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

public final class ActivityVaselisaprekrasnaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vaselisaprekrasna;

  private ActivityVaselisaprekrasnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vaselisaprekrasna) {
    this.rootView = rootView;
    this.vaselisaprekrasna = vaselisaprekrasna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaselisaprekrasnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaselisaprekrasnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToParent stays false, so the inflater can build layout
    // params from it without adding the view; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_vaselisaprekrasna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaselisaprekrasnaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still holding the resource id that was not found.
    missingId: {
      id = R.id.vaselisaprekrasna;
      WebView vaselisaprekrasna = ViewBindings.findChildViewById(rootView, id);
      if (vaselisaprekrasna == null) {
        break missingId;
      }

      return new ActivityVaselisaprekrasnaBinding((ConstraintLayout) rootView, vaselisaprekrasna);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
