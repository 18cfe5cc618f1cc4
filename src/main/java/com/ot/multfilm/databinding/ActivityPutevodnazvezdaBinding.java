/*
 * Bundles the views of activity_putevodnazvezda: a ConstraintLayout root and one WebView found by
 * id. inflate creates the tree and calls bind. bind validates that the WebView is present and then
 * builds the holder through the private constructor, so the fields are set exactly once.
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

public final class ActivityPutevodnazvezdaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, so callers read the WebView directly; it is assigned only in the
     * constructor and never changes afterwards.
     */
    @NonNull
    public final WebView putevodnazvezda;

    private ActivityPutevodnazvezdaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView putevodnazvezda
    ) {
        this.rootView = rootView;
        this.putevodnazvezda = putevodnazvezda;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPutevodnazvezdaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPutevodnazvezdaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only provides layout params at this step; it gains the child
        // only if attachToParent is true, and a null parent with true throws at addView.
        View root = inflater.inflate(R.layout.activity_putevodnazvezda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPutevodnazvezdaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.putevodnazvezda;
            WebView putevodnazvezda = ViewBindings.findChildViewById(rootView, id);
            if (putevodnazvezda == null) {
                break missingId;
            }

            return new ActivityPutevodnazvezdaBinding((ConstraintLayout) rootView, putevodnazvezda);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
