package com.ot.multfilm;

import android.app.Activity;

/** The global layout listener under the name Sonypicturesanimation uses. */
public class GlobalLayoutListener extends ViewTreeListener {
    public GlobalLayoutListener(Activity activity, int index) {
        super(activity, index);
    }
}
