package databinding;

import android.widget.ScrollView;

import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/** Russia's binding: its ScrollView root and its native banner. */
public class RussiaBinding extends LayoutBinding {
    public RussiaBinding(ScrollView root, NativeBannerView nativeBanner) {
        super(root, nativeBanner);
    }
}
