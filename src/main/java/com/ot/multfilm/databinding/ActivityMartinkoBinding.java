/*
 * Binds a layout made of a ConstraintLayout root and one WebView to typed fields. The inflate
 * overloads build the view tree from R.layout.activity_martinko and pass it to bind, which
 * resolves the WebView by id.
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

public final class ActivityMartinkoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView martinko;

    private ActivityMartinkoBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView martinko) {
        this.rootView = rootView;
        this.martinko = martinko;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMartinkoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMartinkoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for layout params
        // while still returning the inflated root itself.
        View root = inflater.inflate(R.layout.activity_martinko, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMartinkoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.martinko;
            WebView martinko = ViewBindings.findChildViewById(rootView, id);
            if (martinko == null) {
                break missingId;
            }

            return new ActivityMartinkoBinding((ConstraintLayout) rootView, martinko);
        }
        // Only reached when the WebView was not found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
