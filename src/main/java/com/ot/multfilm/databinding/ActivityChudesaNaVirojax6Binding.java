/*
 * Wraps the activity_chudesa_na_virojax6 layout so callers get its root ConstraintLayout and the
 * WebView with id chudesa_na_virojax6 as typed fields. Both inflate overloads end in bind, which
 * does the lookup, so an instance never holds a null WebView.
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

public final class ActivityChudesaNaVirojax6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView chudesaNaVirojax6;

  private ActivityChudesaNaVirojax6Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chudesaNaVirojax6) {
    this.rootView = rootView;
    this.chudesaNaVirojax6 = chudesaNaVirojax6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChudesaNaVirojax6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChudesaNaVirojax6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view; the
    // add happens below only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chudesa_na_virojax6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChudesaNaVirojax6Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and reaches the throw, where id still holds
    // the id that was not found.
    missingId: {
      id = R.id.chudesa_na_virojax6;
      WebView chudesaNaVirojax6 = ViewBindings.findChildViewById(rootView, id);
      if (chudesaNaVirojax6 == null) {
        break missingId;
      }

      return new ActivityChudesaNaVirojax6Binding((ConstraintLayout) rootView, chudesaNaVirojax6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
