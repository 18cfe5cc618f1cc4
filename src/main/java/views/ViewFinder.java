package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup that Russia calls under this name. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id below root's children, or null. */
    public static View find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
