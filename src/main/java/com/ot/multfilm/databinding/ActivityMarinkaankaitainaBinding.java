/*
 * Holds typed references to a ConstraintLayout root and the single WebView inside it. A caller
 * inflates the layout with inflate, or already has the view and calls bind; both paths meet in
 * bind, which checks that the WebView exists before building the holder.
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

public final class ActivityMarinkaankaitainaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView marinkaankaitaina;

    private ActivityMarinkaankaitainaBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView marinkaankaitaina) {
        this.rootView = rootView;
        this.marinkaankaitaina = marinkaankaitaina;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMarinkaankaitainaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is inflated detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarinkaankaitainaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_marinkaankaitaina, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMarinkaankaitainaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.marinkaankaitaina;
            WebView marinkaankaitaina = ViewBindings.findChildViewById(rootView, id);
            // A null lookup means the layout lacks this id, so control breaks out of the labeled
            // block into the error path instead of returning.
            if (marinkaankaitaina == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ActivityMarinkaankaitainaBinding((ConstraintLayout) rootView, marinkaankaitaina);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
