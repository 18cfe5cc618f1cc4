/*
 * Binds the activity_veseloevolchebstvo layout to a holder with a ConstraintLayout root and one
 * WebView. Callers either inflate through one of the two overloads or pass an existing root to
 * bind; either way the WebView is looked up once and stored in a final field.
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

public final class ActivityVeseloevolchebstvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView veseloevolchebstvo;

  private ActivityVeseloevolchebstvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView veseloevolchebstvo) {
    this.rootView = rootView;
    this.veseloevolchebstvo = veseloevolchebstvo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeseloevolchebstvoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeseloevolchebstvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if requested, follows on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_veseloevolchebstvo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeseloevolchebstvoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is declared outside the block so the error path can still read it after a break.
      id = R.id.veseloevolchebstvo;
      WebView veseloevolchebstvo = ViewBindings.findChildViewById(rootView, id);
      if (veseloevolchebstvo == null) {
        break missingId;
      }

      // Both references are checked or declared non-null before this constructor call.
      return new ActivityVeseloevolchebstvoBinding((ConstraintLayout) rootView, veseloevolchebstvo);
    }
    // getResourceName gives the package:type/entry form of the id, so the message points to the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
