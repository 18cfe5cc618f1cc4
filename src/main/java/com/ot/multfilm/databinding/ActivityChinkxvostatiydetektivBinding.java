/*
 * Inflates the activity_chinkxvostatiydetektiv layout, or binds a root that is already inflated,
 * and exposes its single WebView as a public final field next to the ConstraintLayout root. Both
 * inflate overloads pass the root to bind, which is the only caller of the private constructor.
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

public final class ActivityChinkxvostatiydetektivBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView chinkxvostatiydetektiv;

    private ActivityChinkxvostatiydetektivBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView chinkxvostatiydetektiv) {
        this.rootView = rootView;
        this.chinkxvostatiydetektiv = chinkxvostatiydetektiv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChinkxvostatiydetektivBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChinkxvostatiydetektivBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view to parent afterwards, so the inflated
        // root itself reaches bind. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_chinkxvostatiydetektiv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChinkxvostatiydetektivBinding bind(@NonNull View rootView) {
        int id = R.id.chinkxvostatiydetektiv;
        WebView chinkxvostatiydetektiv = ViewBindings.findChildViewById(rootView, id);
        // A missing WebView is reported by its resource name through a NullPointerException
        // instead of leaving the field null.
        if (chinkxvostatiydetektiv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityChinkxvostatiydetektivBinding((ConstraintLayout) rootView, chinkxvostatiydetektiv);
    }
}
