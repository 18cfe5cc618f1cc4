/*
 * Typed holder for the activity_babkaejkaidrugie layout. bind searches under the given root for
 * the required WebView and throws if it is absent; the inflate overloads create the layout and
 * delegate to bind. Both views are held in final fields, so a binding always refers to the tree it
 * was created for.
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

public final class ActivityBabkaejkaidrugieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView babkaejkaidrugie;

  /**
   * Private constructor; instances come only from bind, after the lookup has succeeded.
   */
  private ActivityBabkaejkaidrugieBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView babkaejkaidrugie) {
    this.rootView = rootView;
    this.babkaejkaidrugie = babkaejkaidrugie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabkaejkaidrugieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabkaejkaidrugieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent, when present, only shapes the layout
    // parameters; the addView below attaches on request and fails with NullPointerException on a
    // null parent.
    View root = inflater.inflate(R.layout.activity_babkaejkaidrugie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabkaejkaidrugieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block used as a jump target: a missing WebView breaks out to the exception code that
    // follows it.
    missingId: {
      id = R.id.babkaejkaidrugie;
      WebView babkaejkaidrugie = ViewBindings.findChildViewById(rootView, id);
      if (babkaejkaidrugie == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // is of another type.
      return new ActivityBabkaejkaidrugieBinding((ConstraintLayout) rootView, babkaejkaidrugie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
