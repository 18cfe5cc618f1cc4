/*
 * Gives typed access to the activity_vanuchaivelikan layout, a ConstraintLayout root kept both as
 * rootView and as main, with one WebView child whose id matches its field name. inflate builds the
 * tree and hands it to bind, which reuses the root for main and searches only for the WebView.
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

public final class ActivityVanuchaivelikanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView vanuchaivelikan;

  private ActivityVanuchaivelikanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView vanuchaivelikan) {
    this.rootView = rootView;
    this.main = main;
    this.vanuchaivelikan = vanuchaivelikan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVanuchaivelikanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVanuchaivelikanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vanuchaivelikan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVanuchaivelikanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vanuchaivelikan;
      // The lookup searches under the root by id. Null here means the layout lacks that WebView,
      // and the break skips construction.
      WebView vanuchaivelikan = ViewBindings.findChildViewById(rootView, id);
      if (vanuchaivelikan == null) {
        break missingId;
      }

      return new ActivityVanuchaivelikanBinding((ConstraintLayout) rootView, main, vanuchaivelikan);
    }
    // Converts the failing numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
