/*
 * Gives typed access to a ConstraintLayout root and a single WebView found in it. Views come
 * either from inflate, which builds the tree and calls bind, or from a caller who passes an
 * inflated view to bind.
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

public final class ActivityMechvkamneBinding implements ViewBinding {
    /**
     * Private; readable through getRoot as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView mechvkamne;

    private ActivityMechvkamneBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView mechvkamne) {
        this.rootView = rootView;
        this.mechvkamne = mechvkamne;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMechvkamneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMechvkamneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mechvkamne, parent, false);
        // Adding after inflation, not inside inflate, keeps the returned view the layout root
        // instead of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMechvkamneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mechvkamne;
            WebView mechvkamne = ViewBindings.findChildViewById(rootView, id);
            if (mechvkamne == null) {
                break missingId;
            }

            return new ActivityMechvkamneBinding((ConstraintLayout) rootView, mechvkamne);
        }
        // Runs only when findChildViewById returned null; the thrown NullPointerException names
        // the missing id, not a null argument.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
