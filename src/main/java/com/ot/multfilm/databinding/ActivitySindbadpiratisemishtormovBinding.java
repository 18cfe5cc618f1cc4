/*
 * Gives typed access to a layout made of a root ConstraintLayout and one WebView. Callers start
 * from inflate, which builds the views and hands the root to bind, or call bind on an existing
 * tree. Either path throws if the WebView is missing.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySindbadpiratisemishtormovBinding {
    private final ConstraintLayout rootView;
    /**
     * Public and final, so callers reach the WebView directly without casting. bind guarantees it
     * is non-null.
     */
    public final WebView sindbadpiratisemishtormov;

    private ActivitySindbadpiratisemishtormovBinding(ConstraintLayout rootView, WebView sindbadpiratisemishtormov) {
        this.rootView = rootView;
        this.sindbadpiratisemishtormov = sindbadpiratisemishtormov;
    }

    public static ActivitySindbadpiratisemishtormovBinding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sindbadpiratisemishtormov);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sindbadpiratisemishtormov)));
        } else {
            return new ActivitySindbadpiratisemishtormovBinding((ConstraintLayout)rootView, webView);
        }
    }

    /**
     * For example, inflate(inflater, container, true) inflates using container's layout params,
     * adds the view to container, then binds. With false, it does the same but skips addView.
     */
    public static ActivitySindbadpiratisemishtormovBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sindbadpiratisemishtormov, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Equivalent to inflate(inflater, null, false). The result is unattached and has no
     * parent-derived layout params.
     */
    public static ActivitySindbadpiratisemishtormovBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
