/*
 * Gives typed access to the activity_putechestvievstranuvelikanov layout, whose root is a
 * ConstraintLayout holding one WebView. The inflate methods create the views and delegate to bind.
 * bind checks that the WebView exists and wraps both views in an immutable holder. getRoot returns
 * the same root object that bind received.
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

public final class ActivityPutechestvievstranuvelikanovBinding implements ViewBinding {
    /**
     * Kept private and returned unchanged by getRoot; it is the exact view passed to bind, only
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView putechestvievstranuvelikanov;

    private ActivityPutechestvievstranuvelikanovBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView putechestvievstranuvelikanov
    ) {
        this.rootView = rootView;
        this.putechestvievstranuvelikanov = putechestvievstranuvelikanov;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPutechestvievstranuvelikanovBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPutechestvievstranuvelikanovBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_putechestvievstranuvelikanov, parent, false);
        // Adding the view here, after inflating detached, keeps one code path for both flag
        // values, and bind runs on the same root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPutechestvievstranuvelikanovBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.putechestvievstranuvelikanov;
            WebView putechestvievstranuvelikanov = ViewBindings.findChildViewById(rootView, id);
            if (putechestvievstranuvelikanov == null) {
                break missingId;
            }

            return new ActivityPutechestvievstranuvelikanovBinding((ConstraintLayout) rootView,
                    putechestvievstranuvelikanov);
        }
        // For a tree lacking the view, the message reads like "Missing required view with ID:
        // com.ot.multfilm:id/putechestvievstranuvelikanov", naming which id was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
