/*
 * Gives typed access to the WebView in the activity_pokaxontas layout. Callers either inflate the
 * layout through one of the inflate overloads or bind a view tree they already have. Both paths
 * end in bind, which builds the binding only when the WebView is found and throws otherwise.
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

public final class ActivityPokaxontasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView pokaxontas;

  private ActivityPokaxontasBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView pokaxontas) {
    this.rootView = rootView;
    this.pokaxontas = pokaxontas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPokaxontasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root keeps no container, and the caller is left to
    // place it, for example as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPokaxontasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the addView below does that, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pokaxontas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPokaxontasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pokaxontas;
      WebView pokaxontas = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the labelled block, skipping the constructor and falling through to
      // the throw.
      if (pokaxontas == null) {
        break missingId;
      }

      return new ActivityPokaxontasBinding((ConstraintLayout) rootView, pokaxontas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
