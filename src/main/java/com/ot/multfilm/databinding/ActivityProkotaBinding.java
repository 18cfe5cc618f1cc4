/*
 * Holds the view tree of activity_prokota, a ConstraintLayout root with one WebView child exposed
 * as the public prokota field. The constructor is private, so instances come only from the static
 * inflate or bind methods. getRoot hands back the top view for display or for adding to a
 * container.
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

public final class ActivityProkotaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView prokota;

    private ActivityProkotaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView prokota
    ) {
        this.rootView = rootView;
        this.prokota = prokota;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProkotaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a container and is never attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProkotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prokota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProkotaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.prokota;
            WebView prokota = ViewBindings.findChildViewById(rootView, id);
            if (prokota == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type makes
            // this line throw ClassCastException even though the WebView was found.
            return new ActivityProkotaBinding((ConstraintLayout) rootView, prokota);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
