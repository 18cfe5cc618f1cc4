/*
 * Wraps one inflated layout as a root ConstraintLayout plus the WebView it holds. inflate creates
 * the views, optionally adds them to a parent, and delegates to bind. bind fails fast if the
 * WebView ID is absent.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySezonoxoti4Binding {
    private final ConstraintLayout rootView;
    public final WebView sezonoxoti4;

    private ActivitySezonoxoti4Binding(ConstraintLayout rootView, WebView sezonoxoti4) {
        this.rootView = rootView;
        this.sezonoxoti4 = sezonoxoti4;
    }

    public static ActivitySezonoxoti4Binding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sezonoxoti4);
        if (webView == null) {
            // getResourceName turns the integer ID back into its package:type/name form, so the
            // message names the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sezonoxoti4)));
        } else {
            return new ActivitySezonoxoti4Binding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySezonoxoti4Binding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sezonoxoti4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after any addView. Its lookup starts from view itself, so it is unaffected by
        // other children of the parent.
        return bind(view);
    }

    /**
     * Passes no parent, so the caller must attach the root, for example with setContentView.
     */
    public static ActivitySezonoxoti4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
