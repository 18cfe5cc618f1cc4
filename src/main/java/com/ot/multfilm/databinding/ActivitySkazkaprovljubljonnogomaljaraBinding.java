/*
 * Binds one layout made of a root ConstraintLayout and a WebView. inflate creates the views and
 * may add them to a parent, and bind then checks for the WebView and stores both references in
 * final fields. getRoot returns the root for setContentView or for adding it elsewhere.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivitySkazkaprovljubljonnogomaljaraBinding {
    private final ConstraintLayout rootView;
    /**
     * Named after the view ID it is looked up by. It is assigned once in the constructor and is
     * never null.
     */
    public final WebView skazkaprovljubljonnogomaljara;

    private ActivitySkazkaprovljubljonnogomaljaraBinding(ConstraintLayout rootView, WebView skazkaprovljubljonnogomaljara) {
        this.rootView = rootView;
        this.skazkaprovljubljonnogomaljara = skazkaprovljubljonnogomaljara;
    }

    /**
     * The lookup searches rootView's descendants by ID. On success the root is cast and wrapped;
     * on failure the resource name goes into the exception message.
     */
    public static ActivitySkazkaprovljubljonnogomaljaraBinding bind(View rootView) {
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.skazkaprovljubljonnogomaljara);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.skazkaprovljubljonnogomaljara)));
        } else {
            return new ActivitySkazkaprovljubljonnogomaljaraBinding((ConstraintLayout)rootView, webView);
        }
    }

    public static ActivitySkazkaprovljubljonnogomaljaraBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_skazkaprovljubljonnogomaljara, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root is detached until the
     * caller installs it.
     */
    public static ActivitySkazkaprovljubljonnogomaljaraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
