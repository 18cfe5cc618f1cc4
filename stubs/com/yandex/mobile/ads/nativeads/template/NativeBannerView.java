// Stand-in for the Yandex Mobile Ads SDK's native banner template (an ad service): a view that shows nothing.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeBannerView extends View {
    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
