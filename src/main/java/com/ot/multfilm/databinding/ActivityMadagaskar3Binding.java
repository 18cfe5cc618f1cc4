/*
 * Binds the activity_madagaskar3 layout. inflate builds the view tree and hands its root to bind,
 * which looks up the one WebView by id and keeps it with the root ConstraintLayout. Only bind
 * calls the private constructor, so each instance holds a found WebView and a non-null root.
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

public final class ActivityMadagaskar3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView madagaskar3;

  private ActivityMadagaskar3Binding(@NonNull ConstraintLayout rootView,
      @NonNull WebView madagaskar3) {
    this.rootView = rootView;
    this.madagaskar3 = madagaskar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMadagaskar3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMadagaskar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView attaches the tree when
    // attachToParent is true, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_madagaskar3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMadagaskar3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.madagaskar3;
      WebView madagaskar3 = ViewBindings.findChildViewById(rootView, id);
      if (madagaskar3 == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityMadagaskar3Binding((ConstraintLayout) rootView, madagaskar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
