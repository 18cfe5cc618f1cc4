/*
 * Wraps a layout whose ConstraintLayout root contains one WebView, exposing both as typed
 * references. The inflate overloads build the tree and call bind; bind either returns the holder
 * or throws if the WebView is missing.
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

public final class ActivityMejaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only by the private constructor, which only bind calls.
     */
    @NonNull
    public final WebView meja;

    private ActivityMejaBinding(@NonNull ConstraintLayout rootView, @NonNull WebView meja) {
        this.rootView = rootView;
        this.meja = meja;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMejaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMejaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_meja, parent, false);
        // Attaching by hand keeps the returned view the layout root; parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMejaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.meja;
            WebView meja = ViewBindings.findChildViewById(rootView, id);
            if (meja == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ActivityMejaBinding((ConstraintLayout) rootView, meja);
        }
        // Turns the id into its resource name so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
