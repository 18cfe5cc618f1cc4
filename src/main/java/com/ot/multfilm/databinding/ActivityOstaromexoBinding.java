/*
 * Typed binding over the activity_ostaromexo layout, holding the ConstraintLayout root and one
 * WebView found by ID. inflate turns the layout resource into views, optionally adds them to a
 * parent, and passes the root to bind. bind is the only place instances are created and the only
 * place the WebView is checked.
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

public final class ActivityOstaromexoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView ostaromexo;

    private ActivityOstaromexoBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView ostaromexo) {
        this.rootView = rootView;
        this.ostaromexo = ostaromexo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOstaromexoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOstaromexoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ostaromexo, parent, false);
        // Requires parent to be non-null; otherwise addView cannot be called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOstaromexoBinding bind(@NonNull View rootView) {
        // Leaves the labeled block when the required view is missing.
        int id;
        missingId: {
            id = R.id.ostaromexo;
            WebView ostaromexo = ViewBindings.findChildViewById(rootView, id);
            if (ostaromexo == null) {
                break missingId;
            }

            // Reached only when the WebView was found; the root is cast to ConstraintLayout.
            return new ActivityOstaromexoBinding((ConstraintLayout) rootView, ostaromexo);
        }
        // The ID is converted to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
