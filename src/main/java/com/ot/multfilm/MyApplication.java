package com.ot.multfilm;

import android.app.Application;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.yandex.mobile.ads.common.MobileAds;

public class MyApplication extends Application {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Инициализируем MobileAds SDK при создании приложения
        MobileAds.initialize(this, () -> {
        });
    }

    /**
     * Этот метод вызывается системой, когда остается очень мало оперативной памяти.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        Log.d("MyApplication", "onLowMemory: Critical low memory. Clearing Glide memory.");
        Glide.get(this).clearMemory();
    }

    /**
     * Этот метод вызывается, когда операционная система хочет, чтобы приложение
     * освободило память. Уровень TRIM_MEMORY_UI_HIDDEN указывает, что приложение
     * ушло в фон и UI больше не отображается.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("MyApplication", "onTrimMemory called with level: " + level);
        // TRIM_MEMORY_UI_HIDDEN или выше: весь UI приложения скрыт
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            Log.d("MyApplication", "onTrimMemory: UI Hidden or app in background and system needs memory. Clearing Glide memory cache.");
            Glide.get(this).clearMemory();
        }
    }
}
