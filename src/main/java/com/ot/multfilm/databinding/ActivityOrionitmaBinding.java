/*
 * Gives typed access to the activity_orionitma layout: the root ConstraintLayout and a WebView
 * found by its ID. The constructor is private, so instances come only from bind, called directly
 * or through inflate, and the WebView field is never null.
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

public final class ActivityOrionitmaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The one child view this binding checks for; bind throws rather than leave it null.
     */
    @NonNull
    public final WebView orionitma;

    private ActivityOrionitmaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView orionitma) {
        this.rootView = rootView;
        this.orionitma = orionitma;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrionitmaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrionitmaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the result is the inflated root itself. With true, the
        // inflater would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_orionitma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrionitmaBinding bind(@NonNull View rootView) {
        // Leaves the labeled block when the required view is missing.
        int id;
        missingId: {
            id = R.id.orionitma;
            WebView orionitma = ViewBindings.findChildViewById(rootView, id);
            if (orionitma == null) {
                break missingId;
            }

            // The cast assumes the root element of the layout is a ConstraintLayout.
            return new ActivityOrionitmaBinding((ConstraintLayout) rootView, orionitma);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
