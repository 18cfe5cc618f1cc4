/*
 * Binds the activity_uxtigovorachaariba layout, a ConstraintLayout root with one WebView child
 * whose id has the same name. The three-argument inflate creates the tree and passes it to bind.
 * bind resolves the child and builds an instance only on success, so uxtigovorachaariba is never
 * null once constructed.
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

public final class ActivityUxtigovorachaaribaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView uxtigovorachaariba;

  private ActivityUxtigovorachaaribaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView uxtigovorachaariba) {
    this.rootView = rootView;
    this.uxtigovorachaariba = uxtigovorachaariba;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUxtigovorachaaribaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent: no layout params from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUxtigovorachaaribaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means attachToParent alone decides
    // attachment. That addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_uxtigovorachaariba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUxtigovorachaaribaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.uxtigovorachaariba;
      WebView uxtigovorachaariba = ViewBindings.findChildViewById(rootView, id);
      if (uxtigovorachaariba == null) {
        break missingId;
      }

      return new ActivityUxtigovorachaaribaBinding((ConstraintLayout) rootView,
          uxtigovorachaariba);
    }
    // id still holds R.id.uxtigovorachaariba here, the only lookup this bind performs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
