package com.ot.multfilm;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * The global layout listener that Cherepachkinidza and Disney2 (and Sonypicturesanimation, as
 * GlobalLayoutListener) put on their content once it is set: after the first layout pass it stops
 * listening, as the other menus' layout listeners do. The number tells the screens' listeners
 * apart.
 */
public class ViewTreeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;

    public ViewTreeListener(Activity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Once on screen, the content's views share the window's observer.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
