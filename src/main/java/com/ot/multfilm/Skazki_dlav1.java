/*
 * Shows the first screen of tale buttons: each ImageButton starts its own activity, and one more
 * opens the Skazki_dlav2 screen with further tales. onCreate inflates the layout through view
 * binding, looks up every button and registers the activity itself as their click listener, so
 * onClick picks the target by view id. The banner is set up once, after the first layout pass of
 * its container, by passing getAdSize into loadBannerAd. mBannerAd then holds that container view
 * so onDestroy can destroy it, and onDestroy also clears the buttons' images.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivitySkazkiDlav1Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

public class Skazki_dlav1 extends AppCompatActivity implements View.OnClickListener{
    /**
     * One field per tale button plus skazki_dlav2 for the next page. To add a tale, a maintainer
     * adds the field, its findViewById and setOnClickListener in onCreate, a branch in onClick and
     * an entry in the array in onDestroy.
     */
    ImageButton cvetiksemicvetikskazka,obiknovennoechudo,skazkaozvezdnommalchike, skazkastarogovolchebnika
            ,pokabutchasi, andreiizloicharodei,ovolchebnombisere,sedmoidjin,
            volchebnakniga,ledanavnuchka,pervoklasnica,chukigek,tufliszolotimiprajami,
            samiisilnii,prokrasnuchapochku,skazki_dlav2, tenskazka,oslinachkura,princessanagorochine,konekgorbunokskazka,
            posledojdichkavchetverg, rusalochka,skazkastranstvii,carevichprocha, ivandamaria, kain18, tainasnejnoikorolevi, mamaskazka,
            chestnoevolchebnoe, miomoimio, podarokchernogokolduna, sinaaptica, alenkiicvetochekskazka,akademiapanaklaksi,skazkaprovlublennogomalara;
    /**
     * Holds the banner container returned by loadBannerAd. It stays null until the first global
     * layout callback runs, and onDestroy sets it back to null after destroying it.
     */
    private BannerAdView mBannerAd = null;

    /**
     * Assigned in onCreate before the layout listener is registered, so getAdSize and
     * loadBannerAd, which run only from that listener, always see it set.
     */
    private ActivitySkazkiDlav1Binding mBinding;
    /**
     * Called from the global layout callback, so the container normally already has its measured
     * width.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

// Высота экрана в dp
        int adHeight = Math.round(outMetrics.heightPixels / outMetrics.density);

// Доступная ширина контейнера рекламы
        int adWidth2 = mBinding.bannerskazki.getWidth();
// Если ширина еще не определена, используем ширину экрана
        if (adWidth2 == 0) {
            // This is a pixel count, so it goes through the same dp conversion below as a measured
            // width would.
            adWidth2 = outMetrics.widthPixels;
        }
        float density2 = outMetrics.density;
        // For example, 1080 px / 2.75 = 392.7, which rounds to 393 dp.
        int adWidthBanerPix = Math.round(adWidth2 / density2);
        // Integer division: 851 / 2 gives 425.
        int halfHeight = adHeight / 2;

// Размер рекламного блока фиксирован: 300 x 300
        return BannerAdSize.inlineSize(Skazki_dlav1.this, 300, 300);
    }
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // The banner is the view already in the bound layout, not a new view, so loading fills the
        // on-screen container directly.
        final BannerAdView banner = mBinding.bannerskazki;
        // Size and unit id are applied before the request is issued further down.
        banner.setAdSize(adSize);
        banner.setAdUnitId("R-M-1963705-22");
        // Only onAdLoaded has a body. Clicks, failures, impressions and leaving or returning to
        // the app are ignored.
        BannerAdEventListener mBannerEventLogger= new BannerAdEventListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {

            }

            @Override
            public void onAdLoaded() {

                // A load can complete after the user has left the screen. In that case the banner
                // is destroyed at once instead of being kept for a finished activity. If mBannerAd
                // was already cleared by onDestroy, nothing is done.
                if (isDestroyed() || isFinishing()) {
                    if (null != mBannerAd) {
                        mBannerAd.destroy();
                    }
                }
            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }
        };


// Создаем запрос к рекламному блоку
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that callbacks for this request reach it.
        banner.setBannerAdEventListener(mBannerEventLogger);
        banner.loadAd(adRequest);

        // Returns the same container view. The caller stores it in mBannerAd.
        return banner;
    }

    @Override
    public void onClick(View view) {

        // The bounce animation plays on every click, including the button for the next page,
        // before the new screen starts.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        // The checks are separate ifs rather than else-if. Each compares against a different
        // resource id, so at most one branch starts an activity for a given click.
        if(view.getId() == R.id.volchebnakniga) {
            startActivity(new Intent(Skazki_dlav1.this, Volchebnakniga.class));
        }
        if(view.getId() == R.id.ledanavnuchka) {
            startActivity(new Intent(Skazki_dlav1.this, Ledanavnuchka.class));
        }
        if(view.getId() == R.id.pokabutchasi) {
            startActivity(new Intent(Skazki_dlav1.this, Pokabutchasi.class));
        }
        if(view.getId() == R.id.andreiizloicharodei) {
            startActivity(new Intent(Skazki_dlav1.this, Andreiizloicharodei.class));
        }
        if(view.getId() == R.id.ovolchebnombisere) {
            startActivity(new Intent(Skazki_dlav1.this, Ovolchebnombisere.class));
        }
        if(view.getId() == R.id.sedmoidjin) {
            startActivity(new Intent(Skazki_dlav1.this, Sedmoidjin.class));
        }
        if(view.getId() == R.id.cvetiksemicvetikskazka) {
            startActivity(new Intent(Skazki_dlav1.this, Cvetiksemicvetikskazka.class));
        }
        if(view.getId() == R.id.obiknovennoechudo) {
            startActivity(new Intent(Skazki_dlav1.this, Obiknovennoechudo.class));
        }
        if(view.getId() == R.id.skazkaozvezdnommalchike) {
            startActivity(new Intent(Skazki_dlav1.this, Skazkaozvezdnommalchike.class));
        }
        if(view.getId() == R.id.samiisilnii) {
            startActivity(new Intent(Skazki_dlav1.this, Samiisilnii.class));
        }
        if(view.getId() == R.id.tufliszolotimiprajami) {
            startActivity(new Intent(Skazki_dlav1.this, Tufliszolotimiprajami.class));
        }
        if(view.getId() == R.id.chukigek) {
            startActivity(new Intent(Skazki_dlav1.this, Chukigek.class));
        }
        if(view.getId() == R.id.pervoklasnica) {
            startActivity(new Intent(Skazki_dlav1.this, Pervoklasnica.class));
        }
        if(view.getId() == R.id.prokrasnuchapochku) {
            startActivity(new Intent(Skazki_dlav1.this, Prokrasnuchapochku.class));
        }
        if(view.getId() == R.id.posledojdichkavchetverg) {
            startActivity(new Intent(Skazki_dlav1.this, Posledojdichkavchetverg.class));
        }
        if(view.getId() == R.id.rusalochka) {
            startActivity(new Intent(Skazki_dlav1.this, Rusalochka.class));
        }
        if(view.getId() == R.id.skazkastarogovolchebnika) {
            startActivity(new Intent(Skazki_dlav1.this, Skazkastarogovolchebnika.class));
        }
        if(view.getId() == R.id.konekgorbunokskazka) {
            startActivity(new Intent(Skazki_dlav1.this, Konekgorbunokskazka.class));
        }
        if(view.getId() == R.id.princessanagorochine) {
            startActivity(new Intent(Skazki_dlav1.this, Princessanagorochine.class));
        }
        if(view.getId() == R.id.oslinachkura) {
            startActivity(new Intent(Skazki_dlav1.this, Oslinachkura.class));
        }
        if(view.getId() == R.id.tenskazka) {
            startActivity(new Intent(Skazki_dlav1.this, Tenskazka.class));
        }
        if(view.getId() == R.id.alenkiicvetochekskazka) {
            startActivity(new Intent(Skazki_dlav1.this, Alenkiicvetochekskazka.class));
        }
        if(view.getId() == R.id.ivandamaria) {
            startActivity(new Intent(Skazki_dlav1.this, Ivandamaria.class));
        }
        if(view.getId() == R.id.kain18) {
            startActivity(new Intent(Skazki_dlav1.this, Kain18.class));
        }
        if(view.getId() == R.id.tainasnejnoikorolevi) {
            startActivity(new Intent(Skazki_dlav1.this, Tainasnejnoikorolevi.class));
        }
        if(view.getId() == R.id.mamaskazka) {
            startActivity(new Intent(Skazki_dlav1.this, Mamaskazka.class));
        }
       if(view.getId() == R.id.skazkastranstvii) {
            startActivity(new Intent(Skazki_dlav1.this, Skazkastranstvii.class));
        }
        if(view.getId() == R.id.chestnoevolchebnoe) {
            startActivity(new Intent(Skazki_dlav1.this, Chestnoevolchebnoe.class));
        }
        if(view.getId() == R.id.miomoimio) {
            startActivity(new Intent(Skazki_dlav1.this, Miomoimio.class));
        }

        if(view.getId() == R.id.podarokchernogokolduna) {
           startActivity(new Intent(Skazki_dlav1.this, Podarokchernogokolduna.class));
      }
        if(view.getId() == R.id.carevichprocha) {
           startActivity(new Intent(Skazki_dlav1.this, Carevichprocha.class));
       }
        if(view.getId() == R.id.sinaaptica) {
            startActivity(new Intent(Skazki_dlav1.this, Sinaaptica.class));
       }
        if(view.getId() == R.id.skazkaprovlublennogomalara) {
            startActivity(new Intent(Skazki_dlav1.this, Skazkaprovlublennogomalara.class));
        }
        if(view.getId() == R.id.akademiapanaklaksi) {
            startActivity(new Intent(Skazki_dlav1.this, Akademiapanaklaksi.class));
        }
        //продолжение сказок
        if(view.getId() == R.id.skazki_dlav2) {
            startActivity(new Intent(Skazki_dlav1.this, Skazki_dlav2.class));
        }
    }



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // This first layout is replaced by the binding root set just below. The buttons looked up
        // later come from that binding hierarchy.
        setContentView(R.layout.activity_skazki_dlav1);
        InitializationListener initializationListener = () -> {
        };
        // Assigning mBinding inside the setContentView call makes the binding root the visible
        // content. It also guarantees mBinding is set before the layout listener below can fire.
        this.setContentView((mBinding = ActivitySkazkiDlav1Binding.inflate(getLayoutInflater())).getRoot());
        // Получение ViewTreeObserver из контейнера рекламы и добавление в него OnGlobalLayoutListener.
        mBinding.bannerskazki.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Удаление OnGlobalLayoutListener перед вызовом loadBannerAd() предотвращает
                        // повторную настройку рекламного блока.
                        mBinding.bannerskazki.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Running here means the container has been laid out, so getAdSize can
                        // read its width. Because the listener removes itself first, the banner is
                        // configured only once per activity instance.
                        mBannerAd = loadBannerAd(getAdSize());
                    }
                });
        // получение ImageButton по id;
        cvetiksemicvetikskazka = findViewById(R.id.cvetiksemicvetikskazka);
        // The assignments assume each of these ids is an ImageButton in the layout. A view of another
        // type would throw ClassCastException here.
        obiknovennoechudo = findViewById(R.id.obiknovennoechudo);
        skazkaozvezdnommalchike = findViewById(R.id.skazkaozvezdnommalchike);
        pokabutchasi = findViewById(R.id.pokabutchasi);
        andreiizloicharodei = findViewById(R.id.andreiizloicharodei);
        ovolchebnombisere = findViewById(R.id.ovolchebnombisere);
        sedmoidjin = findViewById(R.id.sedmoidjin);
        volchebnakniga = findViewById(R.id.volchebnakniga);
        ledanavnuchka = findViewById(R.id.ledanavnuchka);
        pervoklasnica = findViewById(R.id.pervoklasnica);
        chukigek = findViewById(R.id.chukigek);
        tufliszolotimiprajami = findViewById(R.id.tufliszolotimiprajami);
        samiisilnii = findViewById(R.id.samiisilnii);
        prokrasnuchapochku = findViewById(R.id.prokrasnuchapochku);
        posledojdichkavchetverg = findViewById(R.id.posledojdichkavchetverg);
        rusalochka = findViewById(R.id.rusalochka);
        skazkastarogovolchebnika = findViewById(R.id.skazkastarogovolchebnika);
        konekgorbunokskazka = findViewById(R.id.konekgorbunokskazka);
        princessanagorochine = findViewById(R.id.princessanagorochine);
        oslinachkura = findViewById(R.id.oslinachkura);
        tenskazka= findViewById(R.id.tenskazka);
        alenkiicvetochekskazka= findViewById(R.id.alenkiicvetochekskazka);
        ivandamaria = findViewById(R.id.ivandamaria);
        kain18 = findViewById(R.id.kain18);
        tainasnejnoikorolevi = findViewById(R.id.tainasnejnoikorolevi);
        mamaskazka = findViewById(R.id.mamaskazka);
        skazkastranstvii = findViewById(R.id.skazkastranstvii);
        chestnoevolchebnoe = findViewById(R.id.chestnoevolchebnoe);
        podarokchernogokolduna= findViewById(R.id.podarokchernogokolduna);
        carevichprocha= findViewById(R.id.carevichprocha);
        sinaaptica = findViewById(R.id.sinaaptica);
        miomoimio  = findViewById(R.id.miomoimio);
        skazkaprovlublennogomalara= findViewById(R.id.skazkaprovlublennogomalara);
        akademiapanaklaksi=findViewById(R.id.akademiapanaklaksi);
        //переход ко второму окну со сказками
        skazki_dlav2 = findViewById(R.id.skazki_dlav2);
        // задаем для ImageButton  прослушку нажатий кнопок
        cvetiksemicvetikskazka.setOnClickListener(this);
        // Every button shares this activity as its listener. Any button not registered here would
        // do nothing on click, even if onClick has a branch for its id.
        obiknovennoechudo.setOnClickListener(this);
        skazkaozvezdnommalchike.setOnClickListener(this);
        pokabutchasi.setOnClickListener(this);
        andreiizloicharodei.setOnClickListener(this);
        ovolchebnombisere.setOnClickListener(this);
        sedmoidjin.setOnClickListener(this);
        volchebnakniga.setOnClickListener(this);
        ledanavnuchka.setOnClickListener(this);
        pervoklasnica.setOnClickListener(this);
        chukigek.setOnClickListener(this);
        tufliszolotimiprajami.setOnClickListener(this);
        samiisilnii.setOnClickListener(this);
        prokrasnuchapochku.setOnClickListener(this);
        posledojdichkavchetverg.setOnClickListener(this);
        rusalochka.setOnClickListener(this);
        skazkastarogovolchebnika.setOnClickListener(this);
        konekgorbunokskazka.setOnClickListener(this);
        princessanagorochine.setOnClickListener(this);
        oslinachkura.setOnClickListener(this);
        tenskazka.setOnClickListener(this);
        alenkiicvetochekskazka.setOnClickListener(this);
        ivandamaria.setOnClickListener(this);
        kain18.setOnClickListener(this);
        tainasnejnoikorolevi.setOnClickListener(this);
        mamaskazka.setOnClickListener(this);
        skazkastranstvii.setOnClickListener(this);
        carevichprocha.setOnClickListener(this);
        chestnoevolchebnoe.setOnClickListener(this);
        miomoimio.setOnClickListener(this);
        podarokchernogokolduna.setOnClickListener(this);
        sinaaptica.setOnClickListener(this);
        skazkaprovlublennogomalara.setOnClickListener(this);
        akademiapanaklaksi.setOnClickListener(this);
        //продолжение сказок
        skazki_dlav2.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        // The banner and button cleanup runs after the framework's own teardown.
        super.onDestroy();

        if (mBannerAd != null) {
            // This is the same container view that loadBannerAd configured.
            mBannerAd.destroy(); // Уничтожение BannerAdView
            // Clearing the reference lets the onAdLoaded check skip a second destroy if a load
            // completes later.
            mBannerAd = null;
        }

        // Очистка всех ImageButton
        ImageButton[] allImageButtons = {volchebnakniga, ledanavnuchka, pokabutchasi, andreiizloicharodei,
                ovolchebnombisere, sedmoidjin, cvetiksemicvetikskazka, obiknovennoechudo,
                skazkaozvezdnommalchike, samiisilnii, tufliszolotimiprajami, chukigek,
                pervoklasnica, prokrasnuchapochku, posledojdichkavchetverg, rusalochka,
                skazkastarogovolchebnika, konekgorbunokskazka, princessanagorochine,
                oslinachkura, tenskazka, alenkiicvetochekskazka, ivandamaria, kain18,
                tainasnejnoikorolevi, mamaskazka, skazkastranstvii, chestnoevolchebnoe,
                miomoimio, podarokchernogokolduna, carevichprocha, sinaaptica,
                skazkaprovlublennogomalara, akademiapanaklaksi, skazki_dlav2};

        // The null check covers buttons whose id was not found in the layout.
        for (ImageButton button : allImageButtons) {
            if (button != null) {
                // This drops each button's image reference so its drawable is no longer held by
                // the view tree of the destroyed activity.
                button.setImageDrawable(null); // Удаление ссылки на Drawable
                if (button.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                    android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) button.getDrawable()).getBitmap();
                    // Only bitmaps that are still live are recycled, because recycling an already
                    // recycled bitmap is skipped.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
