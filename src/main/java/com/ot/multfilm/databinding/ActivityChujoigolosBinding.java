/*
 * Inflates the activity_chujoigolos layout, or binds one that was inflated elsewhere, and exposes
 * its only WebView as a final field with the ConstraintLayout root behind getRoot. bind is the
 * single path to the private constructor, and both inflate overloads end in it.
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

public final class ActivityChujoigolosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView chujoigolos;

    private ActivityChujoigolosBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView chujoigolos) {
        this.rootView = rootView;
        this.chujoigolos = chujoigolos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChujoigolosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChujoigolosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the root itself. When attachToParent is
        // true, parent must be non-null, since it is then used for addView.
        View root = inflater.inflate(R.layout.activity_chujoigolos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChujoigolosBinding bind(@NonNull View rootView) {
        int id = R.id.chujoigolos;
        WebView chujoigolos = ViewBindings.findChildViewById(rootView, id);
        // A layout without this id fails here with the resource name in the message, so a built
        // binding never holds a null WebView.
        if (chujoigolos == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Requires the root to be a ConstraintLayout; otherwise the cast throws.
        return new ActivityChujoigolosBinding((ConstraintLayout) rootView, chujoigolos);
    }
}
