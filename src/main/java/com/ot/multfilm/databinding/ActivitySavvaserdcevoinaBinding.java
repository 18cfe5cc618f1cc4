/*
 * Gives typed access to one inflated layout: its root ConstraintLayout and the WebView inside it.
 * Both inflate overloads build the view tree and hand it to bind, and bind alone finds the WebView
 * and creates the instance. Callers who inflated the tree themselves can call bind directly.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySavvaserdcevoinaBinding {
    private final ConstraintLayout rootView;
    public final WebView savvaserdcevoina;

    private ActivitySavvaserdcevoinaBinding(ConstraintLayout rootView, WebView savvaserdcevoina) {
        this.rootView = rootView;
        this.savvaserdcevoina = savvaserdcevoina;
    }

    public static ActivitySavvaserdcevoinaBinding bind(View rootView) {
        // findChildViewById searches the descendants of rootView. If the layout lacks this ID, the
        // NullPointerException below is thrown, and its message carries the full resource name so
        // the broken layout can be traced.
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.savvaserdcevoina);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.savvaserdcevoina)));
        } else {
            return new ActivitySavvaserdcevoinaBinding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySavvaserdcevoinaBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_savvaserdcevoina, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ActivitySavvaserdcevoinaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
