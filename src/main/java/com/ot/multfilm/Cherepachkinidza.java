/*
 * Shows a scrolling screen of image buttons under a banner slot and opens a separate activity for
 * each button. onCreate inflates the layout, checks that the banner and every expected button
 * exist, installs that tree as the content view and registers this activity as each button's click
 * listener. onClick animates the tapped view and maps its ID to a target class through
 * ScreenHelper.openScreen. onDestroy releases the banner ad, the binding and the stored buttons,
 * so the fields set in onCreate are only meaningful between those two callbacks.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.MobileAds;

import databinding.LayoutBinding;
import listeners.InitListener;

public class Cherepachkinidza extends AppCompatActivity implements View.OnClickListener {
    public LayoutBinding binding;
    /**
     * Holds a banner that onDestroy tears down; that teardown runs only while this field is
     * non-null.
     */
    public BannerAdView bannerAd = null;
    public static final int ZERO_VALUE = 0;

    // Все кнопки
    public ImageButton screen0Button, screen2Button, screen3Button, screen4Button, screen5Button,
            screen6Button, screen7Button, screen8Button, screen9Button, screen10Button,
            screen11Button, screen12Button, screen13Button, screen14Button, screen15Button,
            screen16Button, screen17Button, screen18Button, screen19Button, screen20Button,
            screen21Button, screen22Button, screen23Button, screen24Button, screen25Button,
            screen26Button, screen27Button, screen28Button;

    @Override
    public void onClick(View v) {
        // The press animation is loaded and started for every clicked view before any ID is
        // compared, so a view whose ID matches no branch below still animates.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.buttons_anim);
        v.startAnimation(myAnim);

        // IDs map to target classes with an offset: screen1 opens Cherepachkinidza0, and from
        // screen3 upward screenN opens Cherepachkinidza(N-1), so tapping screen12 opens
        // Cherepachkinidza11; no branch handles screen2. The checks are separate ifs rather than
        // else-if, but each compares against a distinct resource ID, so at most one fires per
        // click.
        if (v.getId() == R.id.screen1) {
            ScreenHelper.openScreen(this, Cherepachkinidza0.class);
        }

        if (v.getId() == R.id.screen3) {
            ScreenHelper.openScreen(this, Cherepachkinidza2.class);
        }

        if (v.getId() == R.id.screen4) {
            ScreenHelper.openScreen(this, Cherepachkinidza3.class);
        }

        if (v.getId() == R.id.screen5) {
            ScreenHelper.openScreen(this, Cherepachkinidza4.class);
        }

        if (v.getId() == R.id.screen6) {
            ScreenHelper.openScreen(this, Cherepachkinidza5.class);
        }

        if (v.getId() == R.id.screen7) {
            ScreenHelper.openScreen(this, Cherepachkinidza6.class);
        }

        if (v.getId() == R.id.screen8) {
            ScreenHelper.openScreen(this, Cherepachkinidza7.class);
        }

        if (v.getId() == R.id.screen9) {
            ScreenHelper.openScreen(this, Cherepachkinidza8.class);
        }

        if (v.getId() == R.id.screen10) {
            ScreenHelper.openScreen(this, Cherepachkinidza9.class);
        }

        if (v.getId() == R.id.screen11) {
            ScreenHelper.openScreen(this, Cherepachkinidza10.class);
        }

        if (v.getId() == R.id.screen12) {
            ScreenHelper.openScreen(this, Cherepachkinidza11.class);
        }

        if (v.getId() == R.id.screen13) {
            ScreenHelper.openScreen(this, Cherepachkinidza12.class);
        }

        if (v.getId() == R.id.screen14) {
            ScreenHelper.openScreen(this, Cherepachkinidza13.class);
        }

        if (v.getId() == R.id.screen15) {
            ScreenHelper.openScreen(this, Cherepachkinidza14.class);
        }

        if (v.getId() == R.id.screen16) {
            ScreenHelper.openScreen(this, Cherepachkinidza15.class);
        }

        if (v.getId() == R.id.screen17) {
            ScreenHelper.openScreen(this, Cherepachkinidza16.class);
        }

        if (v.getId() == R.id.screen18) {
            ScreenHelper.openScreen(this, Cherepachkinidza17.class);
        }

        if (v.getId() == R.id.screen19) {
            ScreenHelper.openScreen(this, Cherepachkinidza18.class);
        }

        if (v.getId() == R.id.screen20) {
            ScreenHelper.openScreen(this, Cherepachkinidza19.class);
        }

        if (v.getId() == R.id.screen21) {
            ScreenHelper.openScreen(this, Cherepachkinidza20.class);
        }

        if (v.getId() == R.id.screen22) {
            ScreenHelper.openScreen(this, Cherepachkinidza21.class);
        }

        if (v.getId() == R.id.screen23) {
            ScreenHelper.openScreen(this, Cherepachkinidza22.class);
        }

        if (v.getId() == R.id.screen24) {
            ScreenHelper.openScreen(this, Cherepachkinidza23.class);
        }

        if (v.getId() == R.id.screen25) {
            ScreenHelper.openScreen(this, Cherepachkinidza24.class);
        }

        if (v.getId() == R.id.screen26) {
            ScreenHelper.openScreen(this, Cherepachkinidza25.class);
        }

        if (v.getId() == R.id.screen27) {
            ScreenHelper.openScreen(this, Cherepachkinidza26.class);
        }

        if (v.getId() == R.id.screen28) {
            ScreenHelper.openScreen(this, Cherepachkinidza27.class);
        }

        if (v.getId() == R.id.screen29) {
            ScreenHelper.openScreen(this, Cherepachkinidza28.class);
        }

        // The last branch, screen30, belongs to the one button that onCreate wires without storing
        // it in a field.
        if (v.getId() == R.id.screen30) {
            ScreenHelper.openScreen(this, Cherepachkinidza29.class);
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        // This first content view is replaced a few lines below by a second, separately inflated
        // copy of the same layout; only that later copy receives the click listeners.
        setContentView(R.layout.activity_cherepachkinidza);

        // Инициализация рекламного SDK
        MobileAds.initialize(this, new InitListener(22));

        // Проверяем, что в макете есть баннер и все кнопки
        View inflated = getLayoutInflater().inflate(R.layout.activity_cherepachkinidza, null, false);
        // Zero means nothing is missing; Android resource IDs are nonzero, so any real missing ID
        // can be told apart from it.
        int missingId = 0;
        // The banner is checked first and, if absent, the button loop is skipped, so the error
        // names the banner even when buttons are missing as well.
        BannerAdView bannerView = ViewBindings.findChildViewById(inflated, R.id.banner);
        if (bannerView == null) {
            missingId = R.id.banner;
        } else {
            // Lists the 29 button IDs, screen1 and screen3 through screen30, in an order that
            // differs from their numbering; the loop stops at the first absent one, so with both
            // screen20 and screen4 missing the message names screen20.
            int[] requiredIds = {
                    R.id.screen1, R.id.screen11, R.id.screen12, R.id.screen13, R.id.screen14,
                    R.id.screen15, R.id.screen16, R.id.screen17, R.id.screen18, R.id.screen19,
                    R.id.screen20, R.id.screen3, R.id.screen21, R.id.screen22, R.id.screen23,
                    R.id.screen24, R.id.screen25, R.id.screen26, R.id.screen27, R.id.screen28,
                    R.id.screen29, R.id.screen30, R.id.screen4, R.id.screen5, R.id.screen6,
                    R.id.screen7, R.id.screen8, R.id.screen9, R.id.screen10
            };
            for (int id : requiredIds) {
                if ((ImageButton) ViewBindings.findChildViewById(inflated, id) == null) {
                    missingId = id;
                    break;
                }
            }
        }
        if (missingId != 0) {
            // getResourceName returns the full package:type/entry form, so the message ends in
            // something like ":id/screen7" rather than a bare number.
            String resourceName = inflated.getResources().getResourceName(missingId);
            // Throwing here aborts onCreate before the binding, the button fields or any listener
            // is set.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast requires the layout's root to be a ScrollView; any other root type throws
        // ClassCastException here, after the presence check has already passed.
        ScrollView rootView = (ScrollView) inflated;
        binding = new LayoutBinding(rootView, bannerView);
        // After this call the findViewById lookups below search the same inflated tree that
        // binding holds, so each one finds a view the check above already confirmed.
        setContentView(rootView);

        // Устанавливаем слушатель изменений макета
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeListener(this, 3));

        // Field numbering runs one below the layout IDs: screen0Button holds screen1, and from
        // screen2Button on, screenKButton holds screen(K+1), so screen28Button holds screen29.
        screen0Button = findViewById(R.id.screen1);
        screen2Button = findViewById(R.id.screen3);
        screen3Button = findViewById(R.id.screen4);
        screen4Button = findViewById(R.id.screen5);
        screen5Button = findViewById(R.id.screen6);
        screen6Button = findViewById(R.id.screen7);
        screen7Button = findViewById(R.id.screen8);
        screen8Button = findViewById(R.id.screen9);
        screen9Button = findViewById(R.id.screen10);
        screen10Button = findViewById(R.id.screen11);
        screen11Button = findViewById(R.id.screen12);
        screen12Button = findViewById(R.id.screen13);
        screen13Button = findViewById(R.id.screen14);
        screen14Button = findViewById(R.id.screen15);
        screen15Button = findViewById(R.id.screen16);
        screen16Button = findViewById(R.id.screen17);
        screen17Button = findViewById(R.id.screen18);
        screen18Button = findViewById(R.id.screen19);
        screen19Button = findViewById(R.id.screen20);
        screen20Button = findViewById(R.id.screen21);
        screen21Button = findViewById(R.id.screen22);
        screen22Button = findViewById(R.id.screen23);
        screen23Button = findViewById(R.id.screen24);
        screen24Button = findViewById(R.id.screen25);
        screen25Button = findViewById(R.id.screen26);
        screen26Button = findViewById(R.id.screen27);
        screen27Button = findViewById(R.id.screen28);
        screen28Button = findViewById(R.id.screen29);

        // Устанавливаем обработчики кликов
        screen0Button.setOnClickListener(this);
        screen2Button.setOnClickListener(this);
        screen3Button.setOnClickListener(this);
        screen4Button.setOnClickListener(this);
        screen5Button.setOnClickListener(this);
        screen6Button.setOnClickListener(this);
        screen7Button.setOnClickListener(this);
        screen8Button.setOnClickListener(this);
        screen9Button.setOnClickListener(this);
        screen10Button.setOnClickListener(this);
        screen11Button.setOnClickListener(this);
        screen12Button.setOnClickListener(this);
        screen13Button.setOnClickListener(this);
        screen14Button.setOnClickListener(this);
        screen15Button.setOnClickListener(this);
        screen16Button.setOnClickListener(this);
        screen17Button.setOnClickListener(this);
        screen18Button.setOnClickListener(this);
        screen19Button.setOnClickListener(this);
        screen20Button.setOnClickListener(this);
        screen21Button.setOnClickListener(this);
        screen22Button.setOnClickListener(this);
        screen23Button.setOnClickListener(this);
        screen24Button.setOnClickListener(this);
        screen25Button.setOnClickListener(this);
        screen26Button.setOnClickListener(this);
        screen27Button.setOnClickListener(this);
        // The next line wires screen30 without storing it, so onDestroy's release loop never
        // reaches that button.
        screen28Button.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.screen30)).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Уничтожаем рекламу, если она существует
        if (bannerAd != null) {
            // The event listener is detached before the banner is destroyed, and the field is then
            // nulled so this block does nothing if reached again.
            bannerAd.setBannerAdEventListener(null);
            bannerAd.destroy();
            bannerAd = null;
        }

        // Освобождаем ресурсы ViewBinding
        binding = null;

        // Освобождаем кнопки
        ImageButton[] buttons = {
                screen0Button, screen2Button, screen3Button, screen4Button, screen5Button,
                screen6Button, screen7Button, screen8Button, screen9Button, screen10Button,
                screen11Button, screen12Button, screen13Button, screen14Button, screen15Button,
                screen16Button, screen17Button, screen18Button, screen19Button, screen20Button,
                screen21Button, screen22Button, screen23Button, screen24Button, screen25Button,
                screen26Button, screen27Button, screen28Button
        };

        // Covers the 28 stored buttons, passing null for both image arguments of
        // ScreenHelper.setButtonImage; null entries are skipped so an unassigned field is never
        // passed on.
        for (ImageButton button : buttons) {
            if (button != null) {
                ScreenHelper.setButtonImage(button, null, null);
            }
        }
    }
}
