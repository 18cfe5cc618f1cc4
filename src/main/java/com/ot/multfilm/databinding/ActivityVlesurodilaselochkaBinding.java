/*
 * Wraps the activity_vlesurodilaselochka layout so code can reach its root ConstraintLayout and
 * its WebView directly. inflate builds the views, attaches them when asked, and hands the root to
 * bind. bind performs a single id lookup and either returns the filled holder or throws naming the
 * missing view.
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

public final class ActivityVlesurodilaselochkaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView vlesurodilaselochka;

  private ActivityVlesurodilaselochkaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView vlesurodilaselochka) {
    this.rootView = rootView;
    this.vlesurodilaselochka = vlesurodilaselochka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlesurodilaselochkaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlesurodilaselochkaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; the root is attached by
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vlesurodilaselochka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlesurodilaselochkaBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required view is missing.
    int id;
    missingId: {
      id = R.id.vlesurodilaselochka;
      // null here means the layout lacks the view, and control leaves the labelled block.
      WebView vlesurodilaselochka = ViewBindings.findChildViewById(rootView, id);
      if (vlesurodilaselochka == null) {
        break missingId;
      }

      return new ActivityVlesurodilaselochkaBinding((ConstraintLayout) rootView,
          vlesurodilaselochka);
    }
    // Runs only on the break path; id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
