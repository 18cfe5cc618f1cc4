/*
 * Binds the activity_oxotnikizaprivedeniami1 layout, holding its ConstraintLayout root twice, as
 * rootView and as main, plus one WebView found by ID. inflate creates the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind casts the root before searching, so a
 * wrong root type fails before the WebView check. A missing WebView ends in a
 * NullPointerException.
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

public final class ActivityOxotnikizaprivedeniami1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * For every instance, main and rootView are the identical object, since bind, the only caller
     * of the private constructor, passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final WebView oxotnikizaprivedeniami1;

    private ActivityOxotnikizaprivedeniami1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main, @NonNull WebView oxotnikizaprivedeniami1) {
        this.rootView = rootView;
        this.main = main;
        this.oxotnikizaprivedeniami1 = oxotnikizaprivedeniami1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOxotnikizaprivedeniami1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOxotnikizaprivedeniami1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the root itself, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_oxotnikizaprivedeniami1, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOxotnikizaprivedeniami1Binding bind(@NonNull View rootView) {
        // The root layout doubles as the "main" view.
        ConstraintLayout main = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.oxotnikizaprivedeniami1;
            WebView oxotnikizaprivedeniami1 = ViewBindings.findChildViewById(rootView, id);
            if (oxotnikizaprivedeniami1 == null) {
                break missingId;
            }

            return new ActivityOxotnikizaprivedeniami1Binding((ConstraintLayout) rootView, main,
                    oxotnikizaprivedeniami1);
        }
        // Reached after the break; the ID's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
