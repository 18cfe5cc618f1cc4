package bindings;

import android.widget.ScrollView;

import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import databinding.LayoutBinding;

/** Skazki_dlav4's binding: its ScrollView root and its native banner. */
public class TalesScreenBinding extends LayoutBinding {
    public TalesScreenBinding(ScrollView root, NativeBannerView nativeBanner) {
        super(root, nativeBanner);
    }
}
