package com.ot.multfilm;

import ads.SdkInitListener;

/** The ads SDK's initialisation callback under the name Sonypicturesanimation uses. */
public class ViewListenerFactory extends SdkInitListener {
    public ViewListenerFactory(int index) {
        super(index);
    }
}
