/*
 * Wraps the activity_potustoronuizgorodi layout so its WebView can be reached through a typed
 * final field. inflate builds the views, adds them to a parent if asked, and passes the root to
 * bind. bind requires the WebView child: it returns the binding when the child is found and
 * otherwise throws with the missing id's resource name.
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

public final class ActivityPotustoronuizgorodiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView potustoronuizgorodi;

  private ActivityPotustoronuizgorodiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView potustoronuizgorodi) {
    this.rootView = rootView;
    this.potustoronuizgorodi = potustoronuizgorodi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPotustoronuizgorodiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPotustoronuizgorodiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does that instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_potustoronuizgorodi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPotustoronuizgorodiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.potustoronuizgorodi;
      // findChildViewById gives null instead of throwing when the id is not found.
      WebView potustoronuizgorodi = ViewBindings.findChildViewById(rootView, id);
      if (potustoronuizgorodi == null) {
        break missingId;
      }

      return new ActivityPotustoronuizgorodiBinding((ConstraintLayout) rootView, potustoronuizgorodi);
    }
    // Reached only through the break; id still holds the id that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
