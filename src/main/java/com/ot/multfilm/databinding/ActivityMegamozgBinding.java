/*
 * Holds a ConstraintLayout root and its one WebView so callers can reach them without lookups.
 * inflate creates the views and defers to bind, which checks the WebView id and builds the holder.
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

public final class ActivityMegamozgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null once constructed, because bind throws rather than constructing without it.
     */
    @NonNull
    public final WebView megamozg;

    private ActivityMegamozgBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView megamozg) {
        this.rootView = rootView;
        this.megamozg = megamozg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMegamozgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMegamozgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root parent's layout params yet
        // returns the root itself for bind.
        View root = inflater.inflate(R.layout.activity_megamozg, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMegamozgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.megamozg;
            WebView megamozg = ViewBindings.findChildViewById(rootView, id);
            // A null result sends control out of the labeled block, skipping construction and
            // reaching the throw.
            if (megamozg == null) {
                break missingId;
            }

            return new ActivityMegamozgBinding((ConstraintLayout) rootView, megamozg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
