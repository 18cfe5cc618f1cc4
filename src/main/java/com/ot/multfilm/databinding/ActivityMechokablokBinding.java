/*
 * Exposes a ConstraintLayout root and the one WebView inside it as final fields. Callers inflate
 * the layout with inflate or hand an existing view to bind, and both routes end in bind.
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

public final class ActivityMechokablokBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final so callers use the WebView directly without another lookup.
     */
    @NonNull
    public final WebView mechokablok;

    private ActivityMechokablokBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView mechokablok) {
        this.rootView = rootView;
        this.mechokablok = mechokablok;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMechokablokBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMechokablokBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root; parent is used only
        // for layout params unless attachToParent adds it next.
        View root = inflater.inflate(R.layout.activity_mechokablok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMechokablokBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing view jump straight to the shared error path below.
        missingId: {
            id = R.id.mechokablok;
            WebView mechokablok = ViewBindings.findChildViewById(rootView, id);
            if (mechokablok == null) {
                break missingId;
            }

            // Requires the root element to be a ConstraintLayout, or the cast throws.
            return new ActivityMechokablokBinding((ConstraintLayout) rootView, mechokablok);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
