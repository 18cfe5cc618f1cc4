// Stand-in for myTarget's banner view (an ad service): a view that shows nothing.
package com.my.target.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyTargetView extends View {
    public MyTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
