/*
 * Binds the activity_rojdestvenskaafantazia layout, holding its ConstraintLayout root and its
 * single WebView as final fields set once in the private constructor. Instances come only from
 * bind, reached directly or through the two inflate overloads, and bind throws
 * NullPointerException when the WebView id is absent.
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

public final class ActivityRojdestvenskaafantaziaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child whose id is rojdestvenskaafantazia; bind never constructs a binding with
   * this null.
   */
  @NonNull
  public final WebView rojdestvenskaafantazia;

  private ActivityRojdestvenskaafantaziaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rojdestvenskaafantazia) {
    this.rootView = rootView;
    this.rojdestvenskaafantazia = rojdestvenskaafantazia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRojdestvenskaafantaziaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a standalone root with no parent layout params and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRojdestvenskaafantaziaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rojdestvenskaafantazia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRojdestvenskaafantaziaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error path below.
    int id;
    missingId: {
      WebView rojdestvenskaafantazia = ViewBindings.findChildViewById(rootView, R.id.rojdestvenskaafantazia);
      if (rojdestvenskaafantazia == null) {
        id = R.id.rojdestvenskaafantazia;
        break missingId;
      }
      return new ActivityRojdestvenskaafantaziaBinding((ConstraintLayout) rootView,
          rojdestvenskaafantazia);
    }
    // Reached only after the break; the id's resource name, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
