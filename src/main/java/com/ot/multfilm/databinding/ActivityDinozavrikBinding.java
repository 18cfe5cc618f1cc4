/*
 * Inflates the activity_dinozavrik layout, or binds an already inflated root, and exposes its
 * single WebView as a public final field with the ConstraintLayout root behind getRoot. Both
 * inflate overloads end in bind, the only caller of the private constructor.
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

public final class ActivityDinozavrikBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView dinozavrik;

    private ActivityDinozavrikBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView dinozavrik) {
        this.rootView = rootView;
        this.dinozavrik = dinozavrik;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDinozavrikBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDinozavrikBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that the new root, not parent, is returned. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dinozavrik, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDinozavrikBinding bind(@NonNull View rootView) {
        int id = R.id.dinozavrik;
        WebView dinozavrik = ViewBindings.findChildViewById(rootView, id);
        // An absent id causes a NullPointerException naming the resource, rather than a binding
        // with a null WebView.
        if (dinozavrik == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout without a check; another root type throws
        // ClassCastException.
        return new ActivityDinozavrikBinding((ConstraintLayout) rootView, dinozavrik);
    }
}
