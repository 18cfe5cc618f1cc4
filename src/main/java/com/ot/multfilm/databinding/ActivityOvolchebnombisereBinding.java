/*
 * Typed view binding for the activity_ovolchebnombisere layout, holding its ConstraintLayout root
 * and one WebView looked up by ID. inflate builds the views, optionally attaches them, and calls
 * bind. bind searches for the WebView and either constructs the binding or throws, so no instance
 * exists with that view missing.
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

public final class ActivityOvolchebnombisereBinding implements ViewBinding {
    /**
     * Set from the view passed to bind and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView ovolchebnombisere;

    private ActivityOvolchebnombisereBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView ovolchebnombisere) {
        this.rootView = rootView;
        this.ovolchebnombisere = ovolchebnombisere;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOvolchebnombisereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOvolchebnombisereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached ensures the returned view is the layout root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.activity_ovolchebnombisere, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOvolchebnombisereBinding bind(@NonNull View rootView) {
        // Leaves the labeled block when the required view is missing.
        int id;
        missingId: {
            id = R.id.ovolchebnombisere;
            WebView ovolchebnombisere = ViewBindings.findChildViewById(rootView, id);
            if (ovolchebnombisere == null) {
                break missingId;
            }

            return new ActivityOvolchebnombisereBinding((ConstraintLayout) rootView, ovolchebnombisere);
        }
        // Builds the error text from the missing ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
