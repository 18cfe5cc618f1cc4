/*
 * Binds the activity_snejniedorojki layout. The inflate overloads inflate it and pass the root to
 * bind, which finds the single WebView by id and keeps it with the ConstraintLayout root. The
 * binding comes back with both references set, or bind throws a NullPointerException naming the
 * missing id.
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

public final class ActivitySnejniedorojkiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView snejniedorojki;

  private ActivitySnejniedorojkiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView snejniedorojki) {
    this.rootView = rootView;
    this.snejniedorojki = snejniedorojki;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnejniedorojkiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnejniedorojkiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_snejniedorojki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnejniedorojkiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snejniedorojki;
      // Searches beneath rootView for the id; a null result sends control past the return.
      WebView snejniedorojki = ViewBindings.findChildViewById(rootView, id);
      if (snejniedorojki == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivitySnejniedorojkiBinding((ConstraintLayout) rootView, snejniedorojki);
    }
    // Gives the id's package:type/entry name, such as ...:id/snejniedorojki.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
