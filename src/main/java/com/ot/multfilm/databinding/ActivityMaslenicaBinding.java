/*
 * Wraps a ConstraintLayout root and the one WebView it holds so callers read them as typed fields.
 * inflate builds the tree and delegates to bind; bind alone serves views inflated elsewhere.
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

public final class ActivityMaslenicaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once in the constructor and final, so it always refers to the view found in bind.
     */
    @NonNull
    public final WebView maslenica;

    private ActivityMaslenicaBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView maslenica) {
        this.rootView = rootView;
        this.maslenica = maslenica;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaslenicaBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and leaving the result unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaslenicaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_maslenica, parent, false);
        // The view is attached only after inflation so that inflate itself returns the layout
        // root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaslenicaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.maslenica;
            // The id is stored in a local declared before the block so the error path below can
            // still name it.
            WebView maslenica = ViewBindings.findChildViewById(rootView, id);
            if (maslenica == null) {
                break missingId;
            }

            return new ActivityMaslenicaBinding((ConstraintLayout) rootView, maslenica);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
