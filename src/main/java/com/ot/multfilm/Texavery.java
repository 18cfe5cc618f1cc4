/*
 * Shows a menu of three tappable views, each opening its own player activity, and requests a
 * native ad when the screen is built. onCreate inflates the binding, creates the ad loader with
 * its listener, starts the load and registers this activity as the click handler for all three
 * views. onClick plays a press animation and maps the tapped view's id, read from the shared
 * binding, to a target activity. onDestroy detaches the ad listener and clears both fields.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityTexaveryBinding;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;

import listeners.AdLoadListener;

/**
 * One listener serves all three views, so onClick tells them apart only by the clicked view's id.
 */
public class Texavery extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the inflated layout from onCreate until onDestroy sets it to null.
     */
    public ActivityTexaveryBinding binding;
    public NativeAdLoader nativeAdLoader;

    @Override
    public void onClick(View view) {
        // Если binding равен null, Activity уже в процессе уничтожения,
        // и использовать binding небезопасно.
        if (binding == null) {
            Log.w("Reklama", "Вызван onClick, но значение mBinding равно нулю.");
            return;
        }
        // Запуск анимации для нажатого представления
        Animation animation_block = AnimationUtils.loadAnimation(this, R.anim.SurvivalHorror);
        // The animation starts before the target is resolved, so a tapped view animates even when
        // its id matches none of the three.
        view.startAnimation(animation_block);
        // Определяем Intent для запуска новой Activity по id нажатого представления
        Intent intent = null;
        if (binding == null) {
            Log.w("Reklama", "createIntentForView вызван, когда mBinding равен null.");
        } else {
            int clickedViewId = view.getId();
            // Ids come from the binding at click time, so they follow the inflated layout; for
            // example, a tap on texavery2 yields an intent for Texavery2.
            if (clickedViewId == binding.texavery1.getId()) {
                intent = new Intent(this, Texavery1.class);
            } else if (clickedViewId == binding.texavery2.getId()) {
                intent = new Intent(this, Texavery2.class);
            } else if (clickedViewId == binding.texavery3.getId()) {
                intent = new Intent(this, Texavery3.class);
            }
        }
        // null, если id не совпал ни с одним известным
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTexaveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Инициализация NativeAdLoader (создается только один раз)
        if (nativeAdLoader == null) {
            nativeAdLoader = new NativeAdLoader(this);
            nativeAdLoader.setNativeAdLoadListener(new AdLoadListener(28, Texavery.this));
        }
        // The load is requested on every onCreate, after the listener is attached, so its result
        // reaches AdLoadListener.
        ScreenHelper.loadNativeAd("R-M-XXXXXXX-XX", nativeAdLoader);

        // Устанавливаем обработчик кликов
        binding.texavery1.setOnClickListener(this);
        binding.texavery2.setOnClickListener(this);
        binding.texavery3.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is detached before the loader reference is dropped, so the loader no longer
        // holds a listener built with this activity.
        if (nativeAdLoader != null) {
            nativeAdLoader.setNativeAdLoadListener(null); // Отписываемся от событий загрузки
             nativeAdLoader = null;
            Log.d("Reklama", "NativeAdLoader обнулен.");
        }
        if (binding != null) {
             binding = null; // Освобождаем ссылку на binding
        }
            Log.d("Reklama", "onDestroy завершен.");
    }
}
