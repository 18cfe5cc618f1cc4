/*
 * Makes the activity_roknrolldljaprintsess layout usable from code by finding its single WebView
 * once and keeping it, with the ConstraintLayout root, in final fields. The two inflate methods
 * produce the tree, optionally attach it to a parent, and pass it to bind. bind either returns a
 * complete holder or throws, naming the missing id.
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

public final class ActivityRoknrolldljaprintsessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView roknrolldljaprintsess;

    private ActivityRoknrolldljaprintsessBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView roknrolldljaprintsess
    ) {
        this.rootView = rootView;
        this.roknrolldljaprintsess = roknrolldljaprintsess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoknrolldljaprintsessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached root with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoknrolldljaprintsessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_roknrolldljaprintsess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoknrolldljaprintsessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.roknrolldljaprintsess;
            WebView roknrolldljaprintsess = ViewBindings.findChildViewById(rootView, id);
            if (roknrolldljaprintsess == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout succeeds only if the layout's root really is
            // one; otherwise this throws ClassCastException after the WebView check has passed.
            return new ActivityRoknrolldljaprintsessBinding((ConstraintLayout) rootView, roknrolldljaprintsess);
        }
        // Converts the numeric id to its resource name, so the exception text identifies the
        // missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
