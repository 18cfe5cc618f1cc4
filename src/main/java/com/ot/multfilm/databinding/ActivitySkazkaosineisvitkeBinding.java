/*
 * Wraps one inflated layout holding a WebView under a root ConstraintLayout. bind is the single
 * validation point, and the inflate overloads build the tree first and then delegate to it.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySkazkaosineisvitkeBinding {
    private final ConstraintLayout rootView;
    public final WebView skazkaosineisvitke;

    private ActivitySkazkaosineisvitkeBinding(ConstraintLayout rootView, WebView skazkaosineisvitke) {
        this.rootView = rootView;
        this.skazkaosineisvitke = skazkaosineisvitke;
    }

    public static ActivitySkazkaosineisvitkeBinding bind(View rootView) {
        // A null result here means the layout has no view with this ID. It becomes a
        // NullPointerException naming the resource, rather than an instance with a missing
        // WebView.
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.skazkaosineisvitke);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.skazkaosineisvitke)));
        } else {
            return new ActivitySkazkaosineisvitkeBinding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySkazkaosineisvitkeBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_skazkaosineisvitke, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // The view passed on is the inflated root, which bind will cast to ConstraintLayout, so
        // the layout's top-level element must be one.
        return bind(view);
    }

    public static ActivitySkazkaosineisvitkeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
