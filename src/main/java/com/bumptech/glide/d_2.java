package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup that some binding classes call under this name. */
public final class d_2 {
    private d_2() {
    }

    /** The view with this id below rootView's children, or null. */
    public static <T extends View> T e(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
