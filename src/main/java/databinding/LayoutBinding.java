package databinding;

import android.view.View;
import android.widget.ScrollView;

/**
 * The views a menu screen found in its layout and passes in: the ScrollView root and its ad view.
 * The other binding names the menus use (RussiaBinding, TalesScreenBinding, ScrollBannerBinding)
 * hand on to this one.
 */
public class LayoutBinding {
    public final ScrollView root;

    public final View adView;

    public LayoutBinding(ScrollView root, View adView) {
        this.root = root;
        this.adView = adView;
    }
}
