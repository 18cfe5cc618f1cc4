package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivitySkazkiDlav3Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Menu screen. Each image button opens its own activity, and a banner is placed in the
 * bannerskazki view once the layout is measured.
 */
public class Skazki_dlav3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each field is assigned in onCreate from a view id of the same name. onDestroy walks all of
     * them, so a new button must be added to the lookup, the listener calls, the onClick branches
     * and the cleanup array.
     */
    ImageButton marinkaankaitaina, skazokupetcheskoidochke, letauchiikorabl22, liloviichar, kalifaist, stepanovapamatka,
            skazanieoxrabromvitaze, xrustalniibochmachok, pwtkavkosmose, rijiichestniivlublen1s, skazkaocaresaltane,
            volchebniigolos, goraboatsaschastianevidat, alieparusa, chernakuricailipodzemniijiteli, xojdeniezatrimora,
            knigamasterov, vozmimenassoboi;
    ImageButton zelenakareta, iuna31, sampo, trirubla, rijiichestniivlublen2s, dobropojalovat, napomochbratci, timuriegokomanda,
            skazkakakskazka, chertenoeskazka, soloveiskazka;

    private ActivitySkazkiDlav3Binding mBinding;
    private BannerAdView mBannerAd = null;

    /**
     * Works out the banner size after layout. Example: heightPixels 1920 at density 3.0 gives 640
     * dp of screen height.
     */
    private BannerAdSize getAdSize() {
        // Определяем размеры устройства
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density); // Высота экрана в dp
        // getWidth() is 0 until the view has been measured, so the 0 check below is needed.
        int adWidthPx = mBinding.bannerskazki.getWidth();
        if (adWidthPx == 0) {
            // Before measurement the full screen width is used instead. Example: 1080 px at
            // density 3.0 gives 360 dp.
            adWidthPx = displayMetrics.widthPixels;
        }
        int adWidthDp = Math.round(adWidthPx / displayMetrics.density);

        // Integer division rounds down, so both 640 and 641 dp give 320.
        int fixedAdHeightDp = screenHeightDp / 2; // Примерно половина высоты экрана в dp

        // Выбираем фиксированный размер 300x300 dp
        return BannerAdSize.inlineSize(this, 300, 300);
    }

    /**
     * Sets the size and unit id on the banner view from the binding and returns that same view.
     * onCreate stores it in mBannerAd, so onDestroy can release it.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView bannerAdView = mBinding.bannerskazki;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

        // Every callback except onAdLoaded is empty, so load failures, clicks and impressions have
        // no effect on the screen.
        BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Баннер загружен успешно
                // Если активность уничтожена, уничтожаем банер
                if (isDestroyed() || isFinishing()) {
                    // mBannerAd is set only after loadBannerAd returns, so it can still be null
                    // here.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    // Returning here means nothing else runs for a banner that loads after the
                    // screen is closing.
                    return;
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                // Ошибка загрузки баннера
            }

            @Override
            public void onAdClicked() {
                // Нажатие на баннер
            }

            @Override
            public void onLeftApplication() {
                // Открытие внешней ссылки
            }

            @Override
            public void onReturnedToApplication() {
                // Возврат в приложение
            }

            @Override
            public void onImpression(@Nullable final ImpressionData impressionData) {
                // Показ баннера
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        bannerAdView.loadAd(adRequest);

        return bannerAdView;
    }

    /**
     * Every click first gets the bounce animation. It then starts the activity whose id matches
     * the clicked view. The checks are separate ifs, not else-if, so each id must appear in only
     * one branch. Otherwise one tap would start two screens. An id with no branch gets only the
     * animation.
     */
    @Override
    public void onClick(View v) {
        // The animation is loaded again from resources on every click.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(anim);

        //Открытие активити
        if(v.getId() == R.id.letauchiikorabl22){
            Intent letauchiikorabl22 = new Intent(this, Letauchiikorabl22.class);
            startActivity(letauchiikorabl22);
        }
        if(v.getId() == R.id.liloviichar){
            Intent liloviichar = new Intent(this, Liloviichar.class);
            startActivity(liloviichar);
        }
        if(v.getId() == R.id.kalifaist){
            Intent kalifaist = new Intent(this, Kalifaist.class);
            startActivity(kalifaist);
        }
        if(v.getId() == R.id.stepanovapamatka){
            Intent stepanovapamatka = new Intent(this, Stepanovapamatka.class);
            startActivity(stepanovapamatka);
        }if(v.getId() == R.id.rijiichestniivlublen1s){
            Intent rijiichestniivlublen1s = new Intent(this, Rijiichestniivlublen1s.class);
            startActivity(rijiichestniivlublen1s);
        }if(v.getId() == R.id.rijiichestniivlublen2s){
            Intent rijiichestniivlublen2s = new Intent(this, Rijiichestniivlublen2s.class);
            startActivity(rijiichestniivlublen2s);
        }
        if(v.getId() == R.id.skazkaocaresaltane){
            Intent skazkaocaresaltane = new Intent(this, Skazkaocaresaltane.class);
            startActivity(skazkaocaresaltane);
        }
        if(v.getId() == R.id.xrustalniibochmachok){
            Intent xrustalniibochmachok = new Intent(this, Xrustalniibochmachok.class);
            startActivity(xrustalniibochmachok);
        }
        if(v.getId() == R.id.dobropojalovat){
            Intent dobropojalovat = new Intent(this, Dobropojalovat.class);
            startActivity(dobropojalovat);
        }
        if(v.getId() == R.id.trirubla){
            Intent trirubla = new Intent(this, Trirubla.class);
            startActivity(trirubla);
        }
        if(v.getId() == R.id.zelenakareta){
            Intent zelenakareta = new Intent(this, Zelenakareta.class);
            startActivity(zelenakareta);
        }
        if(v.getId() == R.id.alieparusa){
            Intent alieparusa = new Intent(this, Alieparusa.class);
            startActivity(alieparusa);
        }
        if(v.getId() == R.id.pwtkavkosmose){
            Intent pwtkavkosmose = new Intent(this, Pwtkavkosmose.class);
            startActivity(pwtkavkosmose);
        }
        if(v.getId() == R.id.timuriegokomanda){
            Intent timuriegokomanda = new Intent(this, Timuriegokomanda.class);
            startActivity(timuriegokomanda);
        }
        if(v.getId() == R.id.sampo){
            Intent sampo = new Intent(this, Sampo.class);
            startActivity(sampo);
        }
        if(v.getId() == R.id.xojdeniezatrimora){
            Intent xojdeniezatrimora = new Intent(this, Xojdeniezatrimora.class);
            startActivity(xojdeniezatrimora);
        }
        if(v.getId() == R.id.goraboatsaschastianevidat){
            Intent goraboatsaschastianevidat = new Intent(this, Goraboatsaschastianevidat.class);
            startActivity(goraboatsaschastianevidat);
        }
        if(v.getId() == R.id.vozmimenassoboi){
            Intent vozmimenassoboi = new Intent(this, Vozmimenassoboi.class);
            startActivity(vozmimenassoboi);
        }
        if(v.getId() == R.id.chernakuricailipodzemniijiteli){
            Intent chernakuricailipodzemniijiteli = new Intent(this, Chernakuricailipodzemniijiteli.class);
            startActivity(chernakuricailipodzemniijiteli);
        }
        if(v.getId() == R.id.skazokupetcheskoidochke){
            Intent skazokupetcheskoidochke = new Intent(this, Skazokupetcheskoidochke.class);
            startActivity(skazokupetcheskoidochke);
        }
        if(v.getId() == R.id.napomochbratci){
            Intent napomochbratci = new Intent(this, Napomochbratci.class);
            startActivity(napomochbratci);
        }
        if(v.getId() == R.id.knigamasterov){
            Intent knigamasterov = new Intent(this, Knigamasterov.class);
            startActivity(knigamasterov);
        }
        if(v.getId() == R.id.marinkaankaitaina){
            Intent marinkaankaitaina = new Intent(this, Marinkaankaitaina.class);
            startActivity(marinkaankaitaina);
        }
        if(v.getId() == R.id.volchebniigolos){
            Intent volchebniigolos = new Intent(this, Volchebniigolos.class);
            startActivity(volchebniigolos);
        }
        if(v.getId() == R.id.skazanieoxrabromvitaze){
            Intent skazanieoxrabromvitaze = new Intent(this, Skazanieoxrabromvitaze.class);
            startActivity(skazanieoxrabromvitaze);
        }
        if(v.getId() == R.id.iuna31){
            Intent iuna31 = new Intent(this, Iuna31.class);
            startActivity(iuna31);
        }
        if(v.getId() == R.id.skazkakakskazka){
            Intent skazkakakskazka = new Intent(this, Skazkakakskazka.class);
            startActivity(skazkakakskazka);
        }
        if(v.getId() == R.id.soloveiskazka){
            Intent soloveiskazka = new Intent(this, Soloveiskazka.class);
            startActivity(soloveiskazka);
        }
        if(v.getId() == R.id.chertenoeskazka){
            Intent chertenoeskazka = new Intent(this, Chertenoeskazka.class);
            startActivity(chertenoeskazka);
        }

    }


    /**
     * Sets up the view binding, defers the banner until layout, then looks up every button and
     * sets this activity as its listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skazki_dlav3);
        InitializationListener initializationListener
                = () -> {};
        // This second setContentView replaces the layout set just above. From here on,
        // findViewById and mBinding refer to the binding's root.
        setContentView(
                (mBinding = ActivitySkazkiDlav3Binding.inflate(getLayoutInflater())).getRoot()
        );

        // Отслеживаем событие загрузки layout'а
        mBinding.bannerskazki
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A global layout listener fires on every layout pass. Removing it first
                        // makes the banner set up exactly once.
                        mBinding.bannerskazki.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // После события layout'а загружаем баннер
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });


        // findViewById returns null when the id is missing from the inflated layout. The
        // setOnClickListener calls below would then throw, so every id here must exist in
        // activity_skazki_dlav3.
        letauchiikorabl22 = findViewById(R.id.letauchiikorabl22);//Летучий корабль
        liloviichar = findViewById(R.id.liloviichar);//Лиловый шар
        kalifaist = findViewById(R.id.kalifaist);
        stepanovapamatka = findViewById(R.id.stepanovapamatka);//Степанова память
        skazanieoxrabromvitaze = findViewById(R.id.skazanieoxrabromvitaze);//Сказание о храбром Витязе
        rijiichestniivlublen1s = findViewById(R.id.rijiichestniivlublen1s);//Рыжий честный и влюблённый 1
        rijiichestniivlublen2s = findViewById(R.id.rijiichestniivlublen2s);//Рыжий честный и влюблённый 2
        skazkaocaresaltane = findViewById(R.id.skazkaocaresaltane);//Сказка о Царе Салтане
        xrustalniibochmachok = findViewById(R.id.xrustalniibochmachok);
        trirubla = findViewById(R.id.trirubla);
        zelenakareta = findViewById(R.id.zelenakareta);
        dobropojalovat = findViewById(R.id.dobropojalovat);//Добро пожаловать
        alieparusa = findViewById(R.id.alieparusa);
        pwtkavkosmose = findViewById(R.id.pwtkavkosmose);
        timuriegokomanda = findViewById(R.id.timuriegokomanda);

        sampo = findViewById(R.id.sampo);//Сказка сампо
        napomochbratci = findViewById(R.id.napomochbratci);
        xojdeniezatrimora = findViewById(R.id.xojdeniezatrimora);
        goraboatsaschastianevidat = findViewById(R.id.goraboatsaschastianevidat);
        vozmimenassoboi = findViewById(R.id.vozmimenassoboi);//Возьми меня с собой
        knigamasterov = findViewById(R.id.knigamasterov);//Книга мастеров
        iuna31 = findViewById(R.id.iuna31);

        marinkaankaitaina = findViewById(R.id.marinkaankaitaina);
        skazokupetcheskoidochke = findViewById(R.id.skazokupetcheskoidochke);//Сказка о купеческой дочке
        volchebniigolos = findViewById(R.id.volchebniigolos);//Волшебный голос
        chernakuricailipodzemniijiteli = findViewById(R.id.chernakuricailipodzemniijiteli);//Черная курица,или подземные жители
        soloveiskazka = findViewById(R.id.soloveiskazka);
        chertenoeskazka = findViewById(R.id.chertenoeskazka);

        skazkakakskazka = findViewById(R.id.skazkakakskazka);//Сказка как сказка


        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        letauchiikorabl22.setOnClickListener(this);
        liloviichar.setOnClickListener(this);
        kalifaist.setOnClickListener(this);
        stepanovapamatka.setOnClickListener(this);
        rijiichestniivlublen1s.setOnClickListener(this);
        rijiichestniivlublen2s.setOnClickListener(this);
        skazkaocaresaltane.setOnClickListener(this);
        xrustalniibochmachok.setOnClickListener(this);
        dobropojalovat.setOnClickListener(this);
        trirubla.setOnClickListener(this);
        zelenakareta.setOnClickListener(this);
        alieparusa.setOnClickListener(this);
        pwtkavkosmose.setOnClickListener(this);
        timuriegokomanda.setOnClickListener(this);
        sampo.setOnClickListener(this);
        xojdeniezatrimora.setOnClickListener(this);
        goraboatsaschastianevidat.setOnClickListener(this);
        vozmimenassoboi.setOnClickListener(this);
        chernakuricailipodzemniijiteli.setOnClickListener(this);
        skazokupetcheskoidochke.setOnClickListener(this);
        napomochbratci.setOnClickListener(this);
        knigamasterov.setOnClickListener(this);
        marinkaankaitaina.setOnClickListener(this);
        volchebniigolos.setOnClickListener(this);
        skazanieoxrabromvitaze.setOnClickListener(this);
        iuna31.setOnClickListener(this);
        skazkakakskazka.setOnClickListener(this);
        soloveiskazka.setOnClickListener(this);
        chertenoeskazka.setOnClickListener(this);
    }
    /**
     * Releases the banner first, then clears each button's image.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Очистка рекламного блока
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // Nulling the field means a second pass through onDestroy cannot destroy the banner
            // twice.
            mBannerAd = null;
        }

        // Освобождение ресурсов для всех ImageButton
        ImageButton[] buttons = {
                letauchiikorabl22, liloviichar, kalifaist, stepanovapamatka,
                rijiichestniivlublen1s, rijiichestniivlublen2s, skazkaocaresaltane,
                xrustalniibochmachok, dobropojalovat, trirubla, zelenakareta,
                alieparusa, pwtkavkosmose, timuriegokomanda, sampo,
                xojdeniezatrimora, goraboatsaschastianevidat, vozmimenassoboi,
                chernakuricailipodzemniijiteli, skazokupetcheskoidochke,
                napomochbratci, knigamasterov, marinkaankaitaina,
                volchebniigolos, skazanieoxrabromvitaze, iuna31,
                skazkakakskazka, soloveiskazka, chertenoeskazka
        };

        // The null check covers buttons whose lookup failed. It also covers onDestroy running
        // before onCreate assigned them.
        for (ImageButton button : buttons) {
            if (button != null) {
                // Сбрасываем изображение
                button.setImageDrawable(null);
                // Если есть bitmap, освобождаем его
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    // The isRecycled check keeps a bitmap from being recycled a second time.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
