/*
 * Binds a layout whose root ConstraintLayout is exposed twice, as the private root and as the
 * public field main, alongside one WebView. As in the other bindings, inflate builds the tree and
 * bind validates and wraps it.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySezonoxotiBinding {
    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments. A
     * change made through main or getRoot affects the one view.
     */
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;
    public final WebView sezonoxoti;

    private ActivitySezonoxotiBinding(ConstraintLayout rootView, ConstraintLayout main, WebView sezonoxoti) {
        this.rootView = rootView;
        this.main = main;
        this.sezonoxoti = sezonoxoti;
    }

    public static ActivitySezonoxotiBinding bind(View rootView) {
        // The root is cast before the WebView lookup. A root that is not a ConstraintLayout
        // therefore fails with ClassCastException before the missing-view check can run.
        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.sezonoxoti);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sezonoxoti)));
        } else {
            return new ActivitySezonoxotiBinding(constraintLayout, constraintLayout, webView);
        }
    }

    public static ActivitySezonoxotiBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sezonoxoti, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ActivitySezonoxotiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
