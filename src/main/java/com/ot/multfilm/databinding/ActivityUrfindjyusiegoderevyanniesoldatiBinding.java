/*
 * Gives typed access to the activity_urfindjyusiegoderevyanniesoldati layout: a ConstraintLayout
 * root and one WebView. Both inflate overloads funnel into bind, which is also usable on a root
 * inflated elsewhere. It looks the WebView up by id and throws a NullPointerException naming the
 * id if it is absent.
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

public final class ActivityUrfindjyusiegoderevyanniesoldatiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only after bind has confirmed the view exists, so it is never null.
   */
  @NonNull
  public final WebView urfindjyusiegoderevyanniesoldati;

  private ActivityUrfindjyusiegoderevyanniesoldatiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView urfindjyusiegoderevyanniesoldati) {
    this.rootView = rootView;
    this.urfindjyusiegoderevyanniesoldati = urfindjyusiegoderevyanniesoldati;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrfindjyusiegoderevyanniesoldatiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrfindjyusiegoderevyanniesoldatiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_urfindjyusiegoderevyanniesoldati, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrfindjyusiegoderevyanniesoldatiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.urfindjyusiegoderevyanniesoldati;
      WebView urfindjyusiegoderevyanniesoldati = ViewBindings.findChildViewById(rootView, id);
      if (urfindjyusiegoderevyanniesoldati == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the
      // WebView lookup has already succeeded.
      return new ActivityUrfindjyusiegoderevyanniesoldatiBinding((ConstraintLayout) rootView,
          urfindjyusiegoderevyanniesoldati);
    }
    // Converts the int id into its resource name, such as
    // com.ot.multfilm:id/urfindjyusiegoderevyanniesoldati, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
