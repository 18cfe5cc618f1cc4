/*
 * Gives typed access to a layout whose root is a ConstraintLayout containing one WebView. Both
 * inflate overloads create the view tree and hand it to bind, which finds the WebView by id and
 * builds the holder.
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

public final class ActivityMariaiskusnicaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.mariaiskusnica inside the root; bind never stores null here.
     */
    @NonNull
    public final WebView mariaiskusnica;

    private ActivityMariaiskusnicaBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView mariaiskusnica) {
        this.rootView = rootView;
        this.mariaiskusnica = mariaiskusnica;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMariaiskusnicaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMariaiskusnicaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root, not parent; it is then
        // added to parent by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mariaiskusnica, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMariaiskusnicaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mariaiskusnica;
            WebView mariaiskusnica = ViewBindings.findChildViewById(rootView, id);
            if (mariaiskusnica == null) {
                break missingId;
            }

            return new ActivityMariaiskusnicaBinding((ConstraintLayout) rootView, mariaiskusnica);
        }
        // Reached only by the break above; getResourceName turns the numeric id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
