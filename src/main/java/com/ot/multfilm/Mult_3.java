/*
 * Shows a screen of image buttons that each open another activity, with a banner ad in the
 * `banmultf` container. onCreate inflates the view binding and wires every button to this activity
 * as its click listener. It also postpones the banner load until the first layout pass. onClick
 * plays a bounce animation on the pressed button and starts the activity whose id matches. The
 * binding and the banner view are shared across methods, and onDestroy releases the banner and
 * clears the button images.
 */
package com.ot.multfilm;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.ot.multfilm.databinding.ActivityMult3Binding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;

/**
 * One activity instance is the click listener for every button, so all navigation is decided in
 * onClick by comparing view ids. Adding a button means touching five places: a field, a
 * findViewById lookup, a setOnClickListener call, an id branch in onClick and an entry in the
 * onDestroy array.
 */
public class Mult_3 extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Each field holds a button found by the same-named id in the layout and is read again in
	 * onClick and onDestroy. The fields stay null until onCreate assigns them.
	 */
	ImageButton novogodnaanoch;
	ImageButton timochkinaelka;
	ImageButton novogodniiveter;
	ImageButton rojdestvenskaafantazia;
	ImageButton ejikpluscherepaxa;
	ImageButton prichelecvanucha;
	ImageButton vinnipuxidenzabot;
	ImageButton devochkaimedved;
	ImageButton anarisuysolnce;
	ImageButton kolaiolaarximed;
	ImageButton slonenokipismo;
	ImageButton ablochniipirog;
	ImageButton nachdrugpichichitai;
	ImageButton korolevskiezaici;
	ImageButton xitraavorona;
	ImageButton zamoklgunov;
	ImageButton allovasslichu;
	ImageButton novogodnaaskazka;
	ImageButton begirucheek;
	ImageButton neumoika;
	ImageButton argonawti;
	ImageButton samiimalenkiignom;
	ImageButton moidrugzontik;
	ImageButton raskazistarogomorakaantarktida;
	ImageButton perviiaftograf;
	ImageButton missnoviigod;
	ImageButton lolopepe;
	ImageButton tarakaniche;
	ImageButton prostotak;
	ImageButton vozvracheniebludnogopopugakechi;
	ImageButton vinniidetvgosti;
	ImageButton trilaguchonka;
	ImageButton ajdutebakit;
	ImageButton petuchokisolnichko;
	ImageButton pauchokanansi;
	ImageButton antarniizamok;
	ImageButton ejikvtumane;
	ImageButton kapitoshka;
	ImageButton apelsin;
	ImageButton strekozaimuravei;
	ImageButton aist;
	ImageButton oxiax;
	ImageButton misdjekom;
	ImageButton murzilka;
	ImageButton avrora;
	ImageButton pustomela;
	ImageButton hrabriiportnajka;
	ImageButton vesnanka;
	ImageButton kakkozlikzemluderjal;

	ImageButton mojniinelza;
	ImageButton priklucheniaperca;
	ImageButton ostrovochibok;
	ImageButton vstraneneviuchenixurokov;
	ImageButton priklucheniezapatoiitochki;
	ImageButton nichutneatrachno;
	ImageButton denrojdeniebabuchki;
	ImageButton nazadneiparte;
	ImageButton axetijmurki;
	ImageButton achtotiumeech;
	ImageButton morozivanovich;
	/**
	 * Unlike the others, this button leads to the Mult_4 activity rather than to a single item
	 * screen.
	 */
	ImageButton mult_4;

	/**
	 * Assigned in onCreate before the layout listener is registered. The listener, getAdSize and
	 * loadBannerAd all read it, so it must be set before the first layout pass.
	 */
	private ActivityMult3Binding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mult3);
		InitializationListener initializationListener =
				() -> {
				};
		// The binding's root becomes the content view on the next line, replacing the one set from
		// the layout id above. All later findViewById calls search this inflated hierarchy, so
		// every id below must exist in it.
		mBinding = ActivityMult3Binding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());

		// Loading waits for a global layout pass so that `banmultf` has been measured. Before
		// layout its getWidth() returns 0, which is the case getAdSize falls back from.
		mBinding.banmultf.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A global layout callback fires on every layout pass. Removing the
						// listener first makes the ad load only once instead of on each relayout.
						mBinding.banmultf.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// The view is kept so that onAdLoaded and onDestroy can call destroy() on
						// it later.
						mBannerAd = loadBannerAd(getAdSize());
					}
				}
		);

		// Lookups must come before the setOnClickListener calls below. If an id is absent from the
		// inflated layout, findViewById returns null and the matching setOnClickListener call
		// throws a NullPointerException.
		novogodnaanoch = findViewById(R.id.novogodnaanoch);
		morozivanovich = findViewById(R.id.morozivanovich);
		novogodnaaskazka = findViewById(R.id.novogodnaaskazka);
		timochkinaelka = findViewById(R.id.timochkinaelka);
		novogodniiveter = findViewById(R.id.novogodniiveter);
		rojdestvenskaafantazia = findViewById(R.id.rojdestvenskaafantazia);
		vozvracheniebludnogopopugakechi = findViewById(R.id.vozvracheniebludnogopopugakechi);
		vinnipuxidenzabot = findViewById(R.id.vinnipuxidenzabot);
		trilaguchonka = findViewById(R.id.trilaguchonka);
		ejikvtumane = findViewById(R.id.ejikvtumane);
		begirucheek = findViewById(R.id.begirucheek);
		kapitoshka = findViewById(R.id.kapitoshka);
		achtotiumeech = findViewById(R.id.achtotiumeech);
		avrora = findViewById(R.id.avrora);
		aist = findViewById(R.id.aist);
		allovasslichu = findViewById(R.id.allovasslichu);
		pauchokanansi = findViewById(R.id.pauchokanansi);
		apelsin = findViewById(R.id.apelsin);
		argonawti = findViewById(R.id.argonawti);
		axetijmurki = findViewById(R.id.axetijmurki);
		lolopepe = findViewById(R.id.lolopepe);
		vinniidetvgosti =findViewById(R.id.vinniidetvgosti);
		ablochniipirog = findViewById(R.id.ablochniipirog);
		antarniizamok =findViewById(R.id.antarniizamok);
		anarisuysolnce =findViewById(R.id.anarisuysolnce);
		ajdutebakit =findViewById(R.id.ajdutebakit);
		hrabriiportnajka =findViewById(R.id.hrabriiportnajka);
		nazadneiparte =findViewById(R.id.nazadneiparte);
		korolevskiezaici =findViewById(R.id.korolevskiezaici);
		nachdrugpichichitai =findViewById(R.id.nachdrugpichichitai);
		perviiaftograf =findViewById(R.id.perviiaftograf);
		pustomela =findViewById(R.id.pustomela);
		samiimalenkiignom =findViewById(R.id.samiimalenkiignom);
		xitraavorona =findViewById(R.id.xitraavorona);
		devochkaimedved =findViewById(R.id.devochkaimedved);
		ejikpluscherepaxa =findViewById(R.id.ejikpluscherepaxa);
		prichelecvanucha =findViewById(R.id.prichelecvanucha);
		oxiax =findViewById(R.id.oxiax);

		priklucheniaperca = findViewById(R.id.priklucheniaperca);
		vesnanka = findViewById(R.id.vesnanka);
		strekozaimuravei = findViewById(R.id.strekozaimuravei);
		misdjekom = findViewById(R.id.misdjekom);
		missnoviigod  = findViewById(R.id.missnoviigod);
		kolaiolaarximed = findViewById(R.id.kolaiolaarximed);
		raskazistarogomorakaantarktida = findViewById(R.id.raskazistarogomorakaantarktida);
		murzilka = findViewById(R.id.murzilka);
		priklucheniezapatoiitochki = findViewById(R.id.priklucheniezapatoiitochki);
		vstraneneviuchenixurokov = findViewById(R.id.vstraneneviuchenixurokov);
		ostrovochibok = findViewById(R.id.ostrovochibok);
		kakkozlikzemluderjal = findViewById(R.id.kakkozlikzemluderjal);

		slonenokipismo = findViewById(R.id.slonenokipismo);
		moidrugzontik = findViewById(R.id.moidrugzontik);
		prostotak = findViewById(R.id.prostotak);
		tarakaniche = findViewById(R.id.tarakaniche);

		zamoklgunov = findViewById(R.id.zamoklgunov);
		neumoika = findViewById(R.id.neumoika);
		petuchokisolnichko = findViewById(R.id.petuchokisolnichko);
		nichutneatrachno = findViewById(R.id.nichutneatrachno);
		mojniinelza = findViewById(R.id.mojniinelza);
		denrojdeniebabuchki = findViewById(R.id.denrojdeniebabuchki);
		mult_4 = findViewById(R.id.mult_4);

		// Passing `this` routes every tap to onClick. A button registered here without a matching
		// branch there only bounces and opens nothing.
		novogodnaanoch.setOnClickListener(this);
		morozivanovich.setOnClickListener(this);
		novogodnaaskazka.setOnClickListener(this);
		timochkinaelka.setOnClickListener(this);
		novogodniiveter.setOnClickListener(this);
		rojdestvenskaafantazia.setOnClickListener(this);
		vozvracheniebludnogopopugakechi.setOnClickListener(this);
		vinnipuxidenzabot.setOnClickListener(this);
		trilaguchonka.setOnClickListener(this);
		ejikvtumane.setOnClickListener(this);
		begirucheek.setOnClickListener(this);
		kapitoshka.setOnClickListener(this);
		achtotiumeech.setOnClickListener(this);
		avrora.setOnClickListener(this);
		aist.setOnClickListener(this);
		allovasslichu.setOnClickListener(this);
		pauchokanansi.setOnClickListener(this);
		apelsin.setOnClickListener(this);
		argonawti.setOnClickListener(this);
		axetijmurki.setOnClickListener(this);
		lolopepe.setOnClickListener(this);
		vinniidetvgosti.setOnClickListener(this);
		ablochniipirog.setOnClickListener(this);
		antarniizamok.setOnClickListener(this);
		anarisuysolnce.setOnClickListener(this);
		ajdutebakit.setOnClickListener(this);
		hrabriiportnajka.setOnClickListener(this);
		nazadneiparte.setOnClickListener(this);
		korolevskiezaici.setOnClickListener(this);
		nachdrugpichichitai.setOnClickListener(this);
		perviiaftograf.setOnClickListener(this);
		pustomela.setOnClickListener(this);
		samiimalenkiignom.setOnClickListener(this);
		xitraavorona.setOnClickListener(this);
		devochkaimedved.setOnClickListener(this);
		ejikpluscherepaxa.setOnClickListener(this);
		prichelecvanucha.setOnClickListener(this);
		oxiax.setOnClickListener(this);
		priklucheniaperca.setOnClickListener(this);
		vesnanka.setOnClickListener(this);
		strekozaimuravei.setOnClickListener(this);
		misdjekom.setOnClickListener(this);
		missnoviigod.setOnClickListener(this);
		kolaiolaarximed.setOnClickListener(this);
		raskazistarogomorakaantarktida.setOnClickListener(this);
		murzilka.setOnClickListener(this);
		priklucheniezapatoiitochki.setOnClickListener(this);
		vstraneneviuchenixurokov.setOnClickListener(this);
		ostrovochibok.setOnClickListener(this);
		kakkozlikzemluderjal = findViewById(R.id.kakkozlikzemluderjal);
		kakkozlikzemluderjal.setOnClickListener(this);
		slonenokipismo.setOnClickListener(this);
		moidrugzontik.setOnClickListener(this);
		prostotak.setOnClickListener(this);
		tarakaniche.setOnClickListener(this);
		zamoklgunov.setOnClickListener(this);
		neumoika.setOnClickListener(this);
		petuchokisolnichko.setOnClickListener(this);
		nichutneatrachno.setOnClickListener(this);
		mojniinelza.setOnClickListener(this);
		denrojdeniebabuchki.setOnClickListener(this);
		mult_4.setOnClickListener(this);
	}

	/**
	 * Converts screen pixels to density-independent pixels by dividing by `metrics.density`. For
	 * example, a 1920 px tall screen at density 3.0 is 640 dp, and half of that rounds to 320.
	 */
	private BannerAdSize getAdSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int heightPixels = metrics.heightPixels;
		float heightDp = heightPixels / metrics.density;
		int adHeight = Math.round(heightDp) / 2;
		// Before the container is measured its width is 0, so the full screen width stands in. For
		// example, 1080 px at density 3.0 gives 360 dp after rounding.
		int adWidth = mBinding.banmultf.getWidth();
		if (adWidth == 0) {
			adWidth = metrics.widthPixels;
		}
		float widthPx = adWidth / metrics.density;
		int adWidthDp = Math.round(widthPx);
		// The size handed to the ad view is an inline banner with 300 dp for both width and
		// height, whatever the screen metrics are.
		BannerAdSize inlineBannerAdSize = BannerAdSize.inlineSize(this, 300, 300);
		return inlineBannerAdSize;
	}

	/**
	 * Stays null until the first layout pass calls loadBannerAd. Both onAdLoaded and onDestroy
	 * test it for null before calling destroy().
	 */
	private BannerAdView mBannerAd = null;
	/**
	 * Configures the `banmultf` view that already exists in the layout instead of creating a new
	 * one. Size and unit id are set first, then the listener, and loadAd comes last, so the
	 * request goes out with the full configuration and no callback can arrive before a listener is
	 * attached.
	 */
	private BannerAdView loadBannerAd(BannerAdSize bannerAdSize) {
		final BannerAdView bannerAdView = mBinding.banmultf;
		bannerAdView.setAdSize(bannerAdSize);
		bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");

		// Of all the callbacks, only onAdLoaded does any work. The others are left empty, so
		// clicks, impressions and leaving or returning to the app are not tracked here.
		BannerAdEventListener listener = new BannerAdEventListener() {
			@Override
			public void onAdLoaded() {
				// если isDestroyed() == true, вызовите bannerAdView.destroy()
				if ((isDestroyed() || isFinishing()) && mBannerAd != null) {
					// A load can finish after the user has left the screen. Destroying the banner
					// at that point frees it rather than keeping an ad alive in an activity that
					// is going away.
					mBannerAd.destroy();
				}
			}

			// A failed load is ignored, so there is no retry and the container stays empty for the
			// rest of this activity's life.
			@Override
			public void onAdFailedToLoad(AdRequestError error) {
			}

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

		// The request is built with no extra parameters, so it uses the builder's defaults.
		final AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.setBannerAdEventListener(listener);
		// loadAd returns at once, and the outcome arrives later through the listener set above.
		// The returned view is the same `banmultf` instance that was passed in.
		bannerAdView.loadAd(adRequest);
		return bannerAdView;
	}

	/**
	 * The bounce animation is loaded on every tap and plays on the pressed view. The activity
	 * start that follows does not wait for the animation to finish.
	 */
	@Override
	public void onClick(View view) {
		// The lint suppression covers only the resource-type check on the animation id passed to
		// loadAnimation.
		@SuppressLint("ResourceType")
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.bounce);
		view.startAnimation(animation);

		// Each branch is a separate `if`, so every comparison runs on every tap. Because view ids
		// are unique, at most one branch matches, and an id with no branch starts no activity.
		if(view.getId() == R.id.novogodnaanoch) {
			startActivity(new Intent(this, Novogodnaanoch.class));
		}
		if(view.getId() == R.id.morozivanovich) {
			startActivity(new Intent(this, Morozivanovich.class));
		}
		if(view.getId() == R.id.novogodnaaskazka) {
			startActivity(new Intent(this, Novogodnaaskazka.class));
		}
		if(view.getId() == R.id.timochkinaelka) {
			startActivity(new Intent(this, Timochkinaelka.class));
		}
		if(view.getId() == R.id.novogodniiveter) {
			startActivity(new Intent(this, Novogodniiveter.class));
		}
		if(view.getId() == R.id.rojdestvenskaafantazia) {
			startActivity(new Intent(this, Rojdestvenskaafantazia.class));
		}
		if(view.getId() == R.id.vozvracheniebludnogopopugakechi) {
			startActivity(new Intent(this, Vozvracheniebludnogopopugakechi.class));
		}
		if(view.getId() == R.id.vinnipuxidenzabot) {
			startActivity(new Intent(this, Vinnipuxidenzabot.class));
		}
		if(view.getId() == R.id.trilaguchonka) {
			startActivity(new Intent(this, Trilaguchonka.class));
		}
		if(view.getId() == R.id.ejikvtumane) {
			startActivity(new Intent(this, Ejikvtumane.class));
		}
		if(view.getId() == R.id.begirucheek) {
			startActivity(new Intent(this, Begirucheek.class));
		}
		if(view.getId() == R.id.kapitoshka) {
			startActivity(new Intent(this, Kapitoshka.class));
		}
		if(view.getId() == R.id.achtotiumeech) {
			startActivity(new Intent(this, Achtotiumeech.class));
		}
		if(view.getId() == R.id.avrora) {
			startActivity(new Intent(this, Avrora.class));
		}
		if(view.getId() == R.id.aist) {
			startActivity(new Intent(this, Aist.class));
		}
		if(view.getId() == R.id.allovasslichu) {
			startActivity(new Intent(this, Allovasslichu.class));
		}
		if(view.getId() == R.id.pauchokanansi) {
			startActivity(new Intent(this, Pauchokanansi.class));
		}
		if(view.getId() == R.id.apelsin) {
			startActivity(new Intent(this, Apelsin.class));
		}
		if(view.getId() == R.id.argonawti) {
			startActivity(new Intent(this, Argonawti.class));
		}
		if(view.getId() == R.id.axetijmurki) {
			startActivity(new Intent(this, Axetijmurki.class));
		}
		if(view.getId() == R.id.lolopepe) {
			startActivity(new Intent(this, Lolopepe.class));
		}
		if(view.getId() == R.id.vinniidetvgosti) {
			startActivity(new Intent(this, Vinniidetvgosti.class));
		}
		if(view.getId() == R.id.ablochniipirog) {
			startActivity(new Intent(this, Ablochniipirog.class));
		}
		if(view.getId() == R.id.antarniizamok) {
			startActivity(new Intent(this, Antarniizamok.class));
		}
		if(view.getId() == R.id.anarisuysolnce) {
			startActivity(new Intent(this, Anarisuysolnce.class));
		}
		if(view.getId() == R.id.ajdutebakit) {
			startActivity(new Intent(this, Ajdutebakit.class));
		}
		if(view.getId() == R.id.hrabriiportnajka) {
			startActivity(new Intent(this, Hrabriiportnajka.class));
		}
		if(view.getId() == R.id.nazadneiparte) {
			startActivity(new Intent(this, Nazadneiparte.class));
		}
		if(view.getId() == R.id.korolevskiezaici) {
			startActivity(new Intent(this, Korolevskiezaici.class));
		}
		if(view.getId() == R.id.nachdrugpichichitai) {
			startActivity(new Intent(this, Nachdrugpichichitai.class));
		}
		if(view.getId() == R.id.perviiaftograf) {
			startActivity(new Intent(this, Perviiaftograf.class));
		}
		if(view.getId() == R.id.pustomela) {
			startActivity(new Intent(this, Pustomela.class));
		}
		if(view.getId() == R.id.samiimalenkiignom) {
			startActivity(new Intent(this, Samiimalenkiignom.class));
		}
		if(view.getId() == R.id.xitraavorona) {
			startActivity(new Intent(this, Xitraavorona.class));
		}
		if(view.getId() == R.id.devochkaimedved) {
			startActivity(new Intent(this, Devochkaimedved.class));
		}
		if(view.getId() == R.id.ejikpluscherepaxa) {
			startActivity(new Intent(this, Ejikpluscherepaxa.class));
		}
		if(view.getId() == R.id.prichelecvanucha) {
			startActivity(new Intent(this, Prichelecvanucha.class));
		}
		if(view.getId() == R.id.oxiax) {
			startActivity(new Intent(this, Oxiax.class));
		}
		if(view.getId() == R.id.priklucheniaperca) {
			startActivity(new Intent(this, Priklucheniaperca.class));
		}
		if(view.getId() == R.id.vesnanka) {
			startActivity(new Intent(this, Vesnanka.class));
		}
		if(view.getId() == R.id.strekozaimuravei) {
			startActivity(new Intent(this, Strekozaimuravei.class));
		}
		if(view.getId() == R.id.misdjekom) {
			startActivity(new Intent(this, Misdjekom.class));
		}
		if(view.getId() == R.id.missnoviigod) {
			startActivity(new Intent(this, Missnoviigod.class));
		}
		if(view.getId() == R.id.kolaiolaarximed) {
			startActivity(new Intent(this, Kolaiolaarximed.class));
		}
		if(view.getId() == R.id.raskazistarogomorakaantarktida) {
			startActivity(new Intent(this, Raskazistarogomorakaantarktida.class));
		}
		if(view.getId() == R.id.murzilka) {
			startActivity(new Intent(this, Murzilka.class));
		}
		if(view.getId() == R.id.priklucheniezapatoiitochki) {
			startActivity(new Intent(this, Priklucheniezapatoiitochki.class));
		}
		if(view.getId() == R.id.vstraneneviuchenixurokov) {
			startActivity(new Intent(this, Vstraneneviuchenixurokov.class));
		}
		if(view.getId() == R.id.ostrovochibok) {
			startActivity(new Intent(this, Ostrovochibok.class));
		}
		// The id checked here is the one re-fetched just before its listener was set in onCreate,
		// and it resolves to the same view.
		if(view.getId() == R.id.kakkozlikzemluderjal) {
			startActivity(new Intent(this, Kakkozlikzemluderjal.class));
		}
		if(view.getId() == R.id.slonenokipismo) {
			startActivity(new Intent(this, Slonenokipismo.class));
		}
		if(view.getId() == R.id.moidrugzontik) {
			startActivity(new Intent(this, Moidrugzontik.class));
		}
		if(view.getId() == R.id.prostotak) {
			startActivity(new Intent(this, Prostotak.class));
		}
		if(view.getId() == R.id.tarakaniche) {
			startActivity(new Intent(this, Tarakaniche.class));
		}
		if(view.getId() == R.id.zamoklgunov) {
			startActivity(new Intent(this, Zamoklgunov.class));
		}
		if(view.getId() == R.id.neumoika) {
			startActivity(new Intent(this, Neumoika.class));
		}
		if(view.getId() == R.id.petuchokisolnichko) {
			startActivity(new Intent(this, Petuchokisolnichko.class));
		}
		if(view.getId() == R.id.nichutneatrachno) {
			startActivity(new Intent(this, Nichutneatrachno.class));
		}
		if(view.getId() == R.id.mojniinelza) {
			startActivity(new Intent(this, Mojniinelza.class));
		}
		if(view.getId() == R.id.denrojdeniebabuchki) {
			startActivity(new Intent(this, Denrojdeniebabuchki.class));
		}
		// Taps on this button open the Mult_4 activity, as opposed to the item screens handled
		// above.
		if(view.getId() == R.id.mult_4) {
			startActivity(new Intent(this, Mult_4.class));
		}
	}

	/**
	 * super.onDestroy() runs first, and then the banner is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the field to null after destroy() means a late onAdLoaded callback finds null
		// and does not destroy the banner a second time.
		if (mBannerAd != null) {
			mBannerAd.destroy();
			mBannerAd = null;
		}

		// Gathers the same buttons that onCreate assigned so they can be cleaned up in a single
		// loop. Any entry may be null if onCreate did not reach its assignment.
		ImageButton[] buttons = new ImageButton[]{
				novogodnaanoch, morozivanovich, novogodnaaskazka, timochkinaelka, novogodniiveter,
				rojdestvenskaafantazia, vozvracheniebludnogopopugakechi, vinnipuxidenzabot,
				trilaguchonka, ejikvtumane, begirucheek, kapitoshka, achtotiumeech, avrora, aist,
				allovasslichu, pauchokanansi, apelsin, argonawti, axetijmurki, lolopepe,
				vinniidetvgosti, ablochniipirog, antarniizamok, anarisuysolnce, ajdutebakit,
				hrabriiportnajka, nazadneiparte, korolevskiezaici, nachdrugpichichitai,
				perviiaftograf, pustomela, samiimalenkiignom, xitraavorona, devochkaimedved,
				ejikpluscherepaxa, prichelecvanucha, oxiax, priklucheniaperca, vesnanka,
				strekozaimuravei, misdjekom, missnoviigod, kolaiolaarximed,
				raskazistarogomorakaantarktida, murzilka, priklucheniezapatoiitochki,
				vstraneneviuchenixurokov, ostrovochibok, kakkozlikzemluderjal,
				slonenokipismo, moidrugzontik, prostotak, tarakaniche, zamoklgunov,
				neumoika, petuchokisolnichko, nichutneatrachno, mojniinelza,
				denrojdeniebabuchki, mult_4
		};

		for (ImageButton button : buttons) {
			// Skipping nulls keeps the loop from throwing on a button that was never assigned.
			if (button != null) {
				if (button.getDrawable() != null) {
					// Replacing the image with null drops the button's reference to its drawable,
					// so the image can be reclaimed once nothing else holds it.
					button.setImageDrawable(null);
				}

				if (button.getDrawable() instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
					// recycle() frees the bitmap's pixel memory, after which the bitmap can no
					// longer be drawn. The isRecycled() check avoids acting on a bitmap that is
					// already freed.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
	}
}
