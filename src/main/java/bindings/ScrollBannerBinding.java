package bindings;

import android.widget.ScrollView;

import com.yandex.mobile.ads.banner.BannerAdView;

import databinding.LayoutBinding;

/** Sonypicturesanimation's binding: its ScrollView root and its banner. */
public class ScrollBannerBinding extends LayoutBinding {
    public ScrollBannerBinding(ScrollView root, BannerAdView banner) {
        super(root, banner);
    }
}
