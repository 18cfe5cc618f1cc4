package a;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup that Cherepachkinidza calls under this name. */
public final class a_2 {
    private a_2() {
    }

    /** The view with this id below root's children, or null. */
    public static View i(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
