package ads;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * The callback the menus hand to MobileAds.initialize. Like the application's own (MyApplication),
 * it has nothing to do once the SDK is ready. The number tells the screens' callbacks apart.
 * listeners.InitListener and com.ot.multfilm.ViewListenerFactory are this callback under other names.
 */
public class SdkInitListener implements InitializationListener {
    public SdkInitListener(int index) {
    }

    @Override
    public void onInitializationCompleted() {
    }
}
