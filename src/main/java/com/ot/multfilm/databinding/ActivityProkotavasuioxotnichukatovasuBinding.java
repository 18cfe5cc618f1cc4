/*
 * Binds the activity_prokotavasuioxotnichukatovasu layout: inflation produces a ConstraintLayout
 * tree, and bind pulls out its WebView by id so it can be used as a typed, non-null field. The two
 * inflate overloads differ only in whether a parent supplies layout params and receives the view.
 * Every path to an instance goes through bind, which fails loudly instead of leaving the field
 * null.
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

public final class ActivityProkotavasuioxotnichukatovasuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView prokotavasuioxotnichukatovasu;

    private ActivityProkotavasuioxotnichukatovasuBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView prokotavasuioxotnichukatovasu
    ) {
        this.rootView = rootView;
        this.prokotavasuioxotnichukatovasu = prokotavasuioxotnichukatovasu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProkotavasuioxotnichukatovasuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProkotavasuioxotnichukatovasuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only sizes the root; attaching happens
        // explicitly next and requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.activity_prokotavasuioxotnichukatovasu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProkotavasuioxotnichukatovasuBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump straight to the single error path below
        // instead of returning a holder whose WebView is null.
        missingId: {
            id = R.id.prokotavasuioxotnichukatovasu;
            WebView prokotavasuioxotnichukatovasu = ViewBindings.findChildViewById(rootView, id);
            if (prokotavasuioxotnichukatovasu == null) {
                break missingId;
            }

            return new ActivityProkotavasuioxotnichukatovasuBinding((ConstraintLayout) rootView,
                    prokotavasuioxotnichukatovasu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
