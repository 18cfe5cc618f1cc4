/*
 * Wraps the activity_ostrovsokrovis layout so code can reach its ConstraintLayout root and its one
 * WebView without repeated lookups. Inflation runs through the three-argument inflate, which
 * passes the new root to bind. bind looks up the WebView once, fails fast if it is missing, and
 * otherwise builds the binding.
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

public final class ActivityOstrovsokrovisBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView ostrovsokrovis;

    private ActivityOstrovsokrovisBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView ostrovsokrovis) {
        this.rootView = rootView;
        this.ostrovsokrovis = ostrovsokrovis;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOstrovsokrovisBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOstrovsokrovisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so bind receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_ostrovsokrovis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOstrovsokrovisBinding bind(@NonNull View rootView) {
        // Leaves the labeled block when the required view is missing.
        int id;
        missingId: {
            id = R.id.ostrovsokrovis;
            WebView ostrovsokrovis = ViewBindings.findChildViewById(rootView, id);
            if (ostrovsokrovis == null) {
                break missingId;
            }

            // Both constructor arguments come from rootView: the view itself, cast, and the child
            // found above.
            return new ActivityOstrovsokrovisBinding((ConstraintLayout) rootView, ostrovsokrovis);
        }
        // The integer ID becomes a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
