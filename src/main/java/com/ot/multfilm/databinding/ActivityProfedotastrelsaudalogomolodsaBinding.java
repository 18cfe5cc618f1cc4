/*
 * Wraps the inflated activity_profedotastrelsaudalogomolodsa layout so callers reach its root
 * ConstraintLayout and its single WebView through final fields rather than repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind, which finds the WebView by id and
 * creates the holder through the private constructor. bind can also be called directly on a tree
 * inflated elsewhere, as long as that tree contains the same id.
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

public final class ActivityProfedotastrelsaudalogomolodsaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView profedotastrelsaudalogomolodsa;

    private ActivityProfedotastrelsaudalogomolodsaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView profedotastrelsaudalogomolodsa
    ) {
        this.rootView = rootView;
        this.profedotastrelsaudalogomolodsa = profedotastrelsaudalogomolodsa;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfedotastrelsaudalogomolodsaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfedotastrelsaudalogomolodsaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params,
        // while the attaching itself is left to the flag below; passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_profedotastrelsaudalogomolodsa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfedotastrelsaudalogomolodsaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.profedotastrelsaudalogomolodsa;
            WebView profedotastrelsaudalogomolodsa = ViewBindings.findChildViewById(rootView, id);
            if (profedotastrelsaudalogomolodsa == null) {
                break missingId;
            }

            return new ActivityProfedotastrelsaudalogomolodsaBinding((ConstraintLayout) rootView,
                    profedotastrelsaudalogomolodsa);
        }
        // Reached only through the break when the WebView lookup returned null, so the message
        // shows the resource name of the id rather than its bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
