/*
 * Binds the activity_prichelecvanucha layout to a binding object holding its root and its WebView.
 * Callers use inflate to create the views, with or without a parent, or call bind on a tree they
 * already have. bind looks up the WebView and throws a NullPointerException naming the missing id
 * when it is absent, so a returned binding always has both fields set.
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

public final class ActivityPrichelecvanuchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView prichelecvanucha;

  private ActivityPrichelecvanuchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView prichelecvanucha) {
    this.rootView = rootView;
    this.prichelecvanucha = prichelecvanucha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrichelecvanuchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrichelecvanuchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout parameters; the addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prichelecvanucha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrichelecvanuchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.prichelecvanucha;
      // Returns null rather than throwing on a missing id; the check below turns that into the
      // exception.
      WebView prichelecvanucha = ViewBindings.findChildViewById(rootView, id);
      if (prichelecvanucha == null) {
        break missingId;
      }

      return new ActivityPrichelecvanuchaBinding((ConstraintLayout) rootView, prichelecvanucha);
    }
    // getResourceName turns the id of the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
