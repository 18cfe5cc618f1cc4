/*
 * Exposes the root ConstraintLayout and the single WebView of one inflated layout. The inflate
 * overloads create the tree and bind validates it, so no instance exists without its WebView.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySezonoxoti2Binding {
    private final ConstraintLayout rootView;
    public final WebView sezonoxoti2;

    private ActivitySezonoxoti2Binding(ConstraintLayout rootView, WebView sezonoxoti2) {
        this.rootView = rootView;
        this.sezonoxoti2 = sezonoxoti2;
    }

    public static ActivitySezonoxoti2Binding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sezonoxoti2);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sezonoxoti2)));
        } else {
            return new ActivitySezonoxoti2Binding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySezonoxoti2Binding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sezonoxoti2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind receives the inflated root, not the parent, so the ID lookup stays inside this
        // layout even after the view has been added to parent.
        return bind(view);
    }

    /**
     * With a null parent, the inflater builds no layout params from the root's XML layout
     * attributes, and nothing is attached.
     */
    public static ActivitySezonoxoti2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
