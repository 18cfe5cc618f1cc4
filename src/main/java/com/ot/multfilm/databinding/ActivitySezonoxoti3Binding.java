/*
 * Holds the root ConstraintLayout and the WebView of one inflated layout. bind checks that the
 * WebView exists, and the inflate overloads are the usual entry points that feed it a freshly
 * built tree.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySezonoxoti3Binding {
    private final ConstraintLayout rootView;
    /**
     * Set once, by the constructor that bind calls. It is never null, because bind throws instead
     * of building an instance without it.
     */
    public final WebView sezonoxoti3;

    private ActivitySezonoxoti3Binding(ConstraintLayout rootView, WebView sezonoxoti3) {
        this.rootView = rootView;
        this.sezonoxoti3 = sezonoxoti3;
    }

    public static ActivitySezonoxoti3Binding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sezonoxoti3);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sezonoxoti3)));
        } else {
            return new ActivitySezonoxoti3Binding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySezonoxoti3Binding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sezonoxoti3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ActivitySezonoxoti3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same view that bind received, now cast. For the inflate overloads, that is the
     * newly inflated layout root.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
