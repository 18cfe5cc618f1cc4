/*
 * Binds the activity_pokaxontas2 layout to typed fields for its root and its WebView. inflate
 * creates the views from the layout resource, optionally adds the root to a parent, and hands the
 * root to bind. bind requires the WebView to exist and throws naming its id when it does not. The
 * binding exposes the root twice, as getRoot() and as main.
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

public final class ActivityPokaxontas2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView pokaxontas2;

  private ActivityPokaxontas2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView pokaxontas2) {
    this.rootView = rootView;
    this.main = main;
    this.pokaxontas2 = pokaxontas2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPokaxontas2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPokaxontas2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching; the manual addView below attaches the
    // root, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pokaxontas2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPokaxontas2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // main is the root view itself, cast rather than looked up, so main and getRoot() return the
      // same object and only the WebView lookup can fail.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pokaxontas2;
      WebView pokaxontas2 = ViewBindings.findChildViewById(rootView, id);
      if (pokaxontas2 == null) {
        break missingId;
      }

      return new ActivityPokaxontas2Binding((ConstraintLayout) rootView, main, pokaxontas2);
    }
    // Reached only through the break, when the WebView is missing; its numeric id is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
