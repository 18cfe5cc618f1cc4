/*
 * Pairs the root ConstraintLayout of one inflated layout with the WebView it contains. Every
 * instance is created through bind, either directly or after an inflate overload has built the
 * view tree.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySekretnaslujbasantaBinding {
    private final ConstraintLayout rootView;
    public final WebView sekretnaslujbasanta;

    private ActivitySekretnaslujbasantaBinding(ConstraintLayout rootView, WebView sekretnaslujbasanta) {
        this.rootView = rootView;
        this.sekretnaslujbasanta = sekretnaslujbasanta;
    }

    public static ActivitySekretnaslujbasantaBinding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sekretnaslujbasanta);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sekretnaslujbasanta)));
        } else {
            // The cast is unchecked. If the tree's root is not a ConstraintLayout, this throws
            // ClassCastException, and it does so only after the WebView lookup has already
            // succeeded.
            return new ActivitySekretnaslujbasantaBinding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySekretnaslujbasantaBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the new view rather
        // than the parent. The parent still supplies its layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View view = layoutInflater.inflate(R.layout.activity_sekretnaslujbasanta, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ActivitySekretnaslujbasantaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
