/*
 * Maps the activity_noviepriklucheniavinnipuxa layout onto typed fields. inflate builds the view
 * tree and forwards its root to bind, and bind can also wrap a tree that was inflated elsewhere.
 * bind must locate the banner noviepriklucheniavi among the root's children, or it throws with
 * that child's resource name.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Binds the activity_noviepriklucheniavinnipuxa layout: a ScrollView root and the BannerAdView noviepriklucheniavi, which is required.
 */
public final class ActivityNoviepriklucheniavinnipuxaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerAdView noviepriklucheniavi;

  private ActivityNoviepriklucheniavinnipuxaBinding(@NonNull ScrollView rootView, @NonNull BannerAdView noviepriklucheniavi) {
    this.rootView = rootView;
    this.noviepriklucheniavi = noviepriklucheniavi;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoviepriklucheniavinnipuxaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviepriklucheniavinnipuxaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root instead of parent, and bind needs
    // exactly that root. The addView below attaches it by hand and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_noviepriklucheniavinnipuxa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviepriklucheniavinnipuxaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noviepriklucheniavi;
      // Looks only among rootView's children; null breaks out to the error path.
      BannerAdView noviepriklucheniavi = ViewBindings.findChildViewById(rootView, id);
      if (noviepriklucheniavi == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is anything but a ScrollView.
      return new ActivityNoviepriklucheniavinnipuxaBinding((ScrollView) rootView, noviepriklucheniavi);
    }
    // Reached only via the break; the id is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
