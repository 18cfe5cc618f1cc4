/*
 * Shows a screen of image buttons, each opening its own activity, plus a banner ad in the bound
 * view dreamworksrek. onCreate inflates the view binding and makes it the content view. It then
 * waits for the first global layout of the banner view and calls getAdSize and loadBannerAd once,
 * keeping the result in mBannerAd. It also looks up every button and registers the activity itself
 * as their click listener. onClick bounces the tapped view and starts the activity whose id
 * matches, while onDestroy releases the banner, drops the binding and clears each button's image.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityDreamworksanimationBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * One activity instance is the shared OnClickListener for every button, so each id registered in
 * onCreate needs its own branch in onClick to do more than animate.
 */
public class Dreamworksanimation extends AppCompatActivity implements View.OnClickListener {
    /**
     * Button fields are filled by findViewById in onCreate, matched by id in onClick and listed
     * again in the cleanup array in onDestroy, so adding or removing a button means changing all
     * three places.
     */
    ImageButton kakpriruchitdrakona1;
    ImageButton kakpriruchitdrakona2;
    ImageButton kakpriruchitdrakona3;
    ImageButton muraveianyc;
    ImageButton princegipta;
    ImageButton carsnovidenii;
    ImageButton chrek1;
    ImageButton chrek2;
    ImageButton chrek3;
    ImageButton chrek4;
    ImageButton spiritduchaprerii;
    ImageButton sindbadlegendasemi;
    ImageButton podvodnabratva;
    ImageButton madagaskar1;
    ImageButton madagaskar2;
    ImageButton uollesigromitproklatikrolika;
    ImageButton potustoronuizgorodi;
    ImageButton bimuvimedoviizagovor;
    ImageButton kungfupanda1;
    ImageButton kungfupanda3;
    ImageButton kungfupanda4;
    ImageButton monstrprotivprichelcev;
    ImageButton megamozg;
    ImageButton kotvsapogaxdream;
    ImageButton madagaskar3;
    ImageButton xranitelisnov;
    ImageButton turbodream;
    ImageButton misterpibodiicherman;
    ImageButton pingvinmadagaskar;
    ImageButton domdream;
    ImageButton trolli;
    ImageButton bossmolokosos;
    ImageButton bosmolokosos2;
    ImageButton doroganaeldorado;
    ImageButton semeikakruds;
    ImageButton sdavaisa;
    ImageButton semeikakrudsnovaera;
    ImageButton kungfupanda2;
    ImageButton trollimirovoitur;
    ImageButton ploxieparni;
    ImageButton kotvsopogax;
    ImageButton rubigillmanuniikraken;
    ImageButton trolliobedenautsa;
    ImageButton orionitma;

    /**
     * View binding created in onCreate and set to null in onDestroy. getAdSize and loadBannerAd
     * both dereference it, so they must only run between those two calls.
     */
    private ActivityDreamworksanimationBinding mBinding;
    /**
     * Holds the banner returned by loadBannerAd. It is null until the first layout pass of the
     * banner view has run and is reset to null in onDestroy, which is why both onAdLoaded and
     * onDestroy check it before calling destroy.
     */
    private BannerAdView mBannerAd = null;
    /**
     * Derives screen height and banner width in dp from the display metrics and the banner view's
     * measured width. The size actually returned is the inline size built from the two 300
     * arguments passed to BannerAdSize.inlineSize, for this activity's context.
     */
    private BannerAdSize getAdSize() {
        // Step 2 -II - Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
// Получаем высоту экрана в пикселях
        int screenHeightPx = displayMetrics.heightPixels;

// Высота экрана в dp
        int screenHeightDp = Math.round(screenHeightPx / displayMetrics.density);

        // screenHeightDp / 2 is integer division done before Math.round, so an odd value
        // truncates. For example, 1920 px at density 3.0 gives 640 dp and then 320, while 641 dp
        // would also give 320.
        int adHeight = Math.round(screenHeightDp / 2);

        // getWidth returns 0 until the banner view has been laid out. In that case the full
        // display width in pixels is used instead. Called from the layout listener, the view
        // normally already has its measured width here.
        int screenWidthPx = mBinding.dreamworksrek.getWidth();
        if (screenWidthPx == 0) {
            // Example of the conversion below: 1080 px at density 2.75 is 392.7 in float division,
            // which Math.round turns into 393 dp.
            screenWidthPx = displayMetrics.widthPixels;
        }

// Ширина области баннера в dp
        int adWidth1 = (int) (Math.round(screenWidthPx / displayMetrics.density) );


        // Step 2 - Determine the ad size to request from the ad SDK.
        return BannerAdSize.inlineSize(this, 300,300);

    }

    /**
     * Every tapped view is animated first, before any id comparison, so a view registered here
     * without a matching branch still bounces but opens nothing.
     */
    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        // The checks are separate ifs rather than else-if. Because each compares against a
        // different R.id constant, at most one startActivity runs per click, and the order of the
        // checks does not change the result.
        if(view.getId()==R.id.kakpriruchitdrakona1){
            startActivity(new Intent(this,Kakpriruchitdrakona1.class));
        }
        if(view.getId()==R.id.kakpriruchitdrakona2){
            startActivity(new Intent(this,Kakpriruchitdrakona2.class));
        }
        if(view.getId()==R.id.kakpriruchitdrakona3){
            startActivity(new Intent(this,Kakpriruchitdrakona3.class));
        }
        if(view.getId()==R.id.muraveianyc){
            startActivity(new Intent(this,Muraveianyc.class));
        }
        if(view.getId()==R.id.princegipta){
            startActivity(new Intent(this,Princegipta.class));
        }
        // This id sits among the others in no particular order. Keeping each branch paired with
        // the button lookup of the same id in onCreate is what matters.
        if(view.getId()==R.id.doroganaeldorado){
            startActivity(new Intent(this,Doroganaeldorado.class));
        }
        if(view.getId()==R.id.carsnovidenii){
            startActivity(new Intent(this,Carsnovidenii.class));
        }
        if(view.getId()==R.id.chrek1){
            startActivity(new Intent(this,Chrek1.class));
        }
        if(view.getId()==R.id.chrek2){
            startActivity(new Intent(this,Chrek2.class));
        }
        if(view.getId()==R.id.chrek3){
            startActivity(new Intent(this,Chrek3.class));
        }
        if(view.getId()==R.id.chrek4){
            startActivity(new Intent(this,Chrek4.class));
        }
        if(view.getId()==R.id.spiritduchaprerii){
            startActivity(new Intent(this,Spiritduchaprerii.class));
        }
        if(view.getId()==R.id.sindbadlegendasemi){
            startActivity(new Intent(this,Sindbadlegendasemi.class));
        }
        if(view.getId()==R.id.podvodnabratva){
            startActivity(new Intent(this,Podvodnabratva.class));
        }
        if(view.getId()==R.id.madagaskar1){
            startActivity(new Intent(this,Madagaskar1.class));
        }
        if(view.getId()==R.id.madagaskar2){
            startActivity(new Intent(this,Madagaskar2.class));
        }
        if(view.getId()==R.id.uollesigromitproklatikrolika){
            startActivity(new Intent(this,Uollesigromitproklatikrolika.class));
        }
        if(view.getId()==R.id.potustoronuizgorodi){
            startActivity(new Intent(this,Potustoronuizgorodi.class));
        }
        if(view.getId()==R.id.sdavaisa){
            startActivity(new Intent(this,Sdavaisa.class));
        }
        if(view.getId()==R.id.bimuvimedoviizagovor){
            startActivity(new Intent(this,Bimuvimedoviizagovor.class));
        }
        if(view.getId()==R.id.kungfupanda1){
            startActivity(new Intent(this,Kungfupanda1.class));
        }
        if(view.getId()==R.id.kungfupanda2){
            startActivity(new Intent(this,Kungfupanda2.class));
        }
        if(view.getId()==R.id.kungfupanda3){
            startActivity(new Intent(this,Kungfupanda3.class));
        }
        if(view.getId()==R.id.kungfupanda4){
            startActivity(new Intent(this,Kungfupanda4.class));
        }
        if(view.getId()==R.id.monstrprotivprichelcev){
            startActivity(new Intent(this,Monstrprotivprichelcev.class));
        }
        if(view.getId()==R.id.megamozg){
            startActivity(new Intent(this,Megamozg.class));
        }
        if(view.getId()==R.id.kotvsapogaxdream){
            startActivity(new Intent(this,Kotvsapogaxdream.class));
        }
        if(view.getId()==R.id.madagaskar3){
            startActivity(new Intent(this,Madagaskar3.class));
        }
        if(view.getId()==R.id.xranitelisnov){
            startActivity(new Intent(this,Xranitelisnov.class));
        }
        if(view.getId()==R.id.semeikakruds){
            startActivity(new Intent(this,Semeikakruds.class));
        }
        if(view.getId()==R.id.turbodream){
            startActivity(new Intent(this,Turbodream.class));
        }
        if(view.getId()==R.id.misterpibodiicherman){
            startActivity(new Intent(this,Misterpibodiicherman.class));
        }
        if(view.getId()==R.id.pingvinmadagaskar){
            startActivity(new Intent(this,Pingvinmadagaskar.class));
        }
        if(view.getId()==R.id.domdream){
            startActivity(new Intent(this,Domdream.class));
        }
        if(view.getId()==R.id.trolli){
            startActivity(new Intent(this,Trolli.class));
        }
        if(view.getId()==R.id.bossmolokosos){
            startActivity(new Intent(this,Bossmolokosos.class));
        }
        if(view.getId()==R.id.trollimirovoitur){
            startActivity(new Intent(this,Trollimirovoitur.class));
        }
        if(view.getId()==R.id.semeikakrudsnovaera){
            startActivity(new Intent(this,Semeikakrudsnovaera.class));
        }
        if(view.getId()==R.id.bosmolokosos2){
            startActivity(new Intent(this,Bosmolokosos2.class));
        }
        if(view.getId()==R.id.ploxieparni){
            startActivity(new Intent(this,Ploxieparni.class));
        }
        if(view.getId()==R.id.kotvsopogax){
            startActivity(new Intent(this,Kotvsopogax.class));
        }
        if(view.getId()==R.id.rubigillmanuniikraken){
            startActivity(new Intent(this,Rubigillmanuniikraken.class));
        }
        if(view.getId()==R.id.trolliobedenautsa){
            startActivity(new Intent(this,Trolliobedenautsa.class));
        }
        if(view.getId()==R.id.orionitma){
            startActivity(new Intent(this,Orionitma.class));
        }

    }

    /**
     * Configures the banner view already held by the binding instead of creating a new one, so the
     * returned object is the same view as mBinding.dreamworksrek. Size and ad unit id are set
     * before loadAd because the request is built against them. The method returns as soon as the
     * load starts, and the outcome arrives later through the listener.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView adView = mBinding.dreamworksrek;
        adView.setAdSize(adSize);
        adView.setAdUnitId("R-M-1963705-26");
        BannerAdEventListener adListener = new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The load can complete after the user has left the screen. If the activity is
                // finishing or already destroyed, the banner is destroyed here. mBannerAd is
                // assigned only after loadBannerAd returns and is nulled in onDestroy, hence the
                // null check.
                if (isDestroyed() || isFinishing()) {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                }
            }

            // Load failures are ignored: no retry is scheduled and the banner view simply stays
            // without an ad.
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {

            }

            // Click, leave, return and impression events below are received but have no effect on
            // this screen's state.
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }
        };

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd is called, so callbacks for this request reach
        // it.
        adView.setBannerAdEventListener(adListener);
        adView.loadAd(adRequest);

        // Returning the view lets the caller keep it in mBannerAd for destruction in onAdLoaded or
        // onDestroy.
        return adView;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // The layout resource is set first, then replaced by the binding root below. From then on
        // findViewById resolves against the binding's views, which are the ones the banner code
        // uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dreamworksanimation);
// Пустой слушатель инициализации
        InitializationListener initializationListener = () -> {

        };

// Настройка привязки и отображение содержимого
        mBinding = ActivityDreamworksanimationBinding.inflate(getLayoutInflater());
        // After this call the content view is the inflated binding root, so the dreamworksrek view
        // observed below is the one actually on screen.
        setContentView(mBinding.getRoot());


        // Настройка баннера после разметки adView

        mBinding.dreamworksrek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A global layout callback can fire many times. Removing the listener on the first
            // call ensures the banner is configured and requested only once per activity instance.
            @Override
            public void onGlobalLayout() {
                mBinding.dreamworksrek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Running this after layout gives getAdSize a measured width for dreamworksrek
                // instead of the 0 it would read during onCreate.
                mBannerAd = loadBannerAd(getAdSize());
            }
        });
        // Each lookup must find its id in the current content view. If findViewById returned null,
        // the setOnClickListener call on the next line would throw a NullPointerException and
        // onCreate would fail.
        kakpriruchitdrakona1=findViewById(R.id.kakpriruchitdrakona1);
        kakpriruchitdrakona1.setOnClickListener(this);
        kakpriruchitdrakona2=findViewById(R.id.kakpriruchitdrakona2);
        kakpriruchitdrakona2.setOnClickListener(this);
        kakpriruchitdrakona3=findViewById(R.id.kakpriruchitdrakona3);
        kakpriruchitdrakona3.setOnClickListener(this);
        muraveianyc=findViewById(R.id.muraveianyc);
        muraveianyc.setOnClickListener(this);
        princegipta=findViewById(R.id.princegipta);
        princegipta.setOnClickListener(this);
        doroganaeldorado=findViewById(R.id.doroganaeldorado);
        doroganaeldorado.setOnClickListener(this);
        carsnovidenii=findViewById(R.id.carsnovidenii);
        carsnovidenii.setOnClickListener(this);
        chrek1=findViewById(R.id.chrek1);
        chrek1.setOnClickListener(this);
        chrek2=findViewById(R.id.chrek2);
        chrek2.setOnClickListener(this);
        chrek3=findViewById(R.id.chrek3);
        chrek3.setOnClickListener(this);
        chrek4=findViewById(R.id.chrek4);
        chrek4.setOnClickListener(this);
        spiritduchaprerii=findViewById(R.id.spiritduchaprerii);
        spiritduchaprerii.setOnClickListener(this);
        sindbadlegendasemi=findViewById(R.id.sindbadlegendasemi);
        sindbadlegendasemi.setOnClickListener(this);
        podvodnabratva=findViewById(R.id.podvodnabratva);
        podvodnabratva.setOnClickListener(this);
        madagaskar1=findViewById(R.id.madagaskar1);
        madagaskar1.setOnClickListener(this);
        madagaskar2=findViewById(R.id.madagaskar2);
        madagaskar2.setOnClickListener(this);
        uollesigromitproklatikrolika=findViewById(R.id.uollesigromitproklatikrolika);
        uollesigromitproklatikrolika.setOnClickListener(this);
        potustoronuizgorodi=findViewById(R.id.potustoronuizgorodi);
        potustoronuizgorodi.setOnClickListener(this);
        sdavaisa=findViewById(R.id.sdavaisa);
        sdavaisa.setOnClickListener(this);
        bimuvimedoviizagovor=findViewById(R.id.bimuvimedoviizagovor);
        bimuvimedoviizagovor.setOnClickListener(this);
        kungfupanda1=findViewById(R.id.kungfupanda1);
        kungfupanda1.setOnClickListener(this);
        kungfupanda2=findViewById(R.id.kungfupanda2);
        kungfupanda2.setOnClickListener(this);
        kungfupanda3=findViewById(R.id.kungfupanda3);
        kungfupanda3.setOnClickListener(this);
        kungfupanda4=findViewById(R.id.kungfupanda4);
        kungfupanda4.setOnClickListener(this);
        monstrprotivprichelcev=findViewById(R.id.monstrprotivprichelcev);
        monstrprotivprichelcev.setOnClickListener(this);
        megamozg=findViewById(R.id.megamozg);
        megamozg.setOnClickListener(this);
        kotvsapogaxdream=findViewById(R.id.kotvsapogaxdream);
        kotvsapogaxdream.setOnClickListener(this);
        madagaskar3=findViewById(R.id.madagaskar3);
        madagaskar3.setOnClickListener(this);
        xranitelisnov=findViewById(R.id.xranitelisnov);
        xranitelisnov.setOnClickListener(this);
        semeikakruds=findViewById(R.id.semeikakruds);
        semeikakruds.setOnClickListener(this);
        turbodream=findViewById(R.id.turbodream);
        turbodream.setOnClickListener(this);
        misterpibodiicherman=findViewById(R.id.misterpibodiicherman);
        misterpibodiicherman.setOnClickListener(this);
        pingvinmadagaskar=findViewById(R.id.pingvinmadagaskar);
        pingvinmadagaskar.setOnClickListener(this);
        domdream=findViewById(R.id.domdream);
        domdream.setOnClickListener(this);
        trolli=findViewById(R.id.trolli);
        trolli.setOnClickListener(this);
        bossmolokosos=findViewById(R.id.bossmolokosos);
        bossmolokosos.setOnClickListener(this);
        // Same lookup-and-register pair as the lines above. The field assigned here must match the
        // field checked in onDestroy's array for its image to be cleared.
        trollimirovoitur =findViewById(R.id.trollimirovoitur);
        trollimirovoitur.setOnClickListener(this);
        semeikakrudsnovaera=findViewById(R.id.semeikakrudsnovaera);
        semeikakrudsnovaera.setOnClickListener(this);
        bosmolokosos2=findViewById(R.id.bosmolokosos2);
        bosmolokosos2.setOnClickListener(this);
        ploxieparni=findViewById(R.id.ploxieparni);
        ploxieparni.setOnClickListener(this);
        kotvsopogax=findViewById(R.id.kotvsopogax);
        kotvsopogax.setOnClickListener(this);
        rubigillmanuniikraken=findViewById(R.id.rubigillmanuniikraken);
        rubigillmanuniikraken.setOnClickListener(this);
        trolliobedenautsa =findViewById(R.id.trolliobedenautsa);
        trolliobedenautsa.setOnClickListener(this);
        orionitma =findViewById(R.id.orionitma);
        orionitma.setOnClickListener(this);


    }
    /**
     * Cleanup runs in a fixed order: the banner is destroyed and its field nulled, then the
     * binding is dropped, then the button images are cleared.
     */
    @Override
    protected void onDestroy() {
        // The superclass call comes first, and the remaining steps only touch this activity's own
        // fields.
        super.onDestroy();
        if (mBannerAd != null) {
            // Destroying here covers the usual case where the ad finished loading while the
            // activity was active. Setting the field to null afterwards means a late onAdLoaded
            // check finds nothing to destroy.
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBinding = null;
        // The array repeats every button field wired in onCreate, in the same order. Entries left
        // null, for example if onCreate stopped early, are skipped by the loop.
        ImageButton[] buttons = {
                kakpriruchitdrakona1, kakpriruchitdrakona2, kakpriruchitdrakona3, muraveianyc,
                princegipta, doroganaeldorado, carsnovidenii, chrek1, chrek2, chrek3,
                chrek4, spiritduchaprerii, sindbadlegendasemi, podvodnabratva, madagaskar1,
                madagaskar2, uollesigromitproklatikrolika, potustoronuizgorodi, sdavaisa,
                bimuvimedoviizagovor, kungfupanda1, kungfupanda2, kungfupanda3, kungfupanda4,
                monstrprotivprichelcev, megamozg, kotvsapogaxdream, madagaskar3, xranitelisnov,
                semeikakruds, turbodream, misterpibodiicherman, pingvinmadagaskar, domdream,
                trolli, bossmolokosos, trollimirovoitur, semeikakrudsnovaera, bosmolokosos2,
                ploxieparni, kotvsopogax, rubigillmanuniikraken, trolliobedenautsa, orionitma
        };
        for (ImageButton button : buttons) {
            // Null entries are skipped, so cleanup does not throw for buttons that were never
            // assigned.
            if (button != null) {
                // Clear image source
                button.setImageDrawable(null);

                // If setting null isn't sufficient, try recycling bitmap explicitly
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    // A bitmap is only recycled while it is still live. The isRecycled check
                    // prevents a second recycle of a bitmap that another view sharing it has
                    // already released.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

}
