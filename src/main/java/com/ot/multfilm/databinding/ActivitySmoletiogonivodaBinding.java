/*
 * Binds the layout activity_smoletiogonivoda to its ConstraintLayout root and one WebView child.
 * Each inflate call ends in bind. bind finds the WebView by id and builds the binding, or throws
 * with the missing id's resource name, so a returned instance always holds both views.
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

public final class ActivitySmoletiogonivodaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, because bind throws before the constructor can receive a null.
   */
  @NonNull
  public final WebView smoletiogonivoda;

  private ActivitySmoletiogonivodaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView smoletiogonivoda) {
    this.rootView = rootView;
    this.smoletiogonivoda = smoletiogonivoda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmoletiogonivodaBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmoletiogonivodaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's root. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smoletiogonivoda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmoletiogonivodaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block is left by break when this lookup fails, carrying this id to the error
      // lines below it.
      id = R.id.smoletiogonivoda;
      WebView smoletiogonivoda = ViewBindings.findChildViewById(rootView, id);
      if (smoletiogonivoda == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs after the child lookup has succeeded.
      return new ActivitySmoletiogonivodaBinding((ConstraintLayout) rootView, smoletiogonivoda);
    }
    // getResourceName converts the id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
