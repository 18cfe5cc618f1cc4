/*
 * Lets callers reach a layout's ConstraintLayout root and its single WebView through typed fields
 * instead of findViewById. Every inflate path funnels into bind, which either returns a complete
 * holder or throws when the WebView id is absent.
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

public final class ActivityMatchrevanshBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null by construction, since bind throws rather than passing null here.
     */
    @NonNull
    public final WebView matchrevansh;

    private ActivityMatchrevanshBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView matchrevansh) {
        this.rootView = rootView;
        this.matchrevansh = matchrevansh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatchrevanshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchrevanshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root, not parent; a true
        // attachToParent then adds it, so parent must not be null.
        View root = inflater.inflate(R.layout.activity_matchrevansh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatchrevanshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.matchrevansh;
            WebView matchrevansh = ViewBindings.findChildViewById(rootView, id);
            // Breaking the labeled block skips the return and falls into the throw.
            if (matchrevansh == null) {
                break missingId;
            }

            return new ActivityMatchrevanshBinding((ConstraintLayout) rootView, matchrevansh);
        }
        // Example message form: the prefix followed by a name like <package>:id/matchrevansh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
