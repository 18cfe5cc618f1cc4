/*
 * Connects the activity_puteshestvijapanakljaksy layout to code by locating its WebView once and
 * storing it with the ConstraintLayout root in final fields. Callers either inflate a fresh tree,
 * optionally attaching it to a parent, or bind an existing one. Both routes end in bind, which
 * throws if the WebView id is absent.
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

public final class ActivityPuteshestvijapanakljaksyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView puteshestvijapanakljaksy;

    private ActivityPuteshestvijapanakljaksyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull WebView puteshestvijapanakljaksy
    ) {
        this.rootView = rootView;
        this.puteshestvijapanakljaksy = puteshestvijapanakljaksy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPuteshestvijapanakljaksyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating a detached tree with no parent, so no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPuteshestvijapanakljaksyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_puteshestvijapanakljaksy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPuteshestvijapanakljaksyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.puteshestvijapanakljaksy;
            // The lookup searches beneath rootView, so the WebView must be a descendant of the
            // root, not the root view itself.
            WebView puteshestvijapanakljaksy = ViewBindings.findChildViewById(rootView, id);
            if (puteshestvijapanakljaksy == null) {
                break missingId;
            }

            return new ActivityPuteshestvijapanakljaksyBinding((ConstraintLayout) rootView,
                    puteshestvijapanakljaksy);
        }
        // A null lookup result becomes an exception here, so a successfully returned binding
        // always carries a WebView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
