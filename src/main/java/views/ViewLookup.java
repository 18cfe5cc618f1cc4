package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup that Skazki_dlav4 and Sonypicturesanimation call under these names. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The view with this id below root's children, or null. */
    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The same lookup under the name Sonypicturesanimation uses. */
    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
