/*
 * Binds a ConstraintLayout root and its single WebView into one immutable holder. The inflate
 * overloads create views and call bind; bind finds the WebView by id and throws if it is missing.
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

public final class ActivityMaugliBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView maugli;

    private ActivityMaugliBinding(@NonNull ConstraintLayout rootView, @NonNull WebView maugli) {
        this.rootView = rootView;
        this.maugli = maugli;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaugliBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by parent params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaugliBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_maugli, parent, false);
        if (attachToParent) {
            // Must not run with a null parent, or the call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaugliBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.maugli;
            // Resolves the WebView by id under rootView; a null result means the layout lacks it.
            WebView maugli = ViewBindings.findChildViewById(rootView, id);
            if (maugli == null) {
                break missingId;
            }

            return new ActivityMaugliBinding((ConstraintLayout) rootView, maugli);
        }
        // Converts the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
