/*
 * Covers menus started directly by intent. Each walk builds a menu, collects its image buttons
 * from the content view, clicks them one by one and checks the single started screen against a
 * name derived from the button's id. Name rules are functions from id to expected lower-case class
 * name: SPELLED strips fixed words, spelledExcept overrides chosen ids, and one menu maps numbered
 * ids. Further tests check a banner's life cycle, and that each menu fails with a named error when
 * its ad view is absent from the layout.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The six menus that no screen opens, each started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class HiddenMenusTest {
    /** A button opens the screen its id spells: its id in lower case, less "button", "part" and "chast". */
    private static final Function<String, String> SPELLED =
            id -> id.toLowerCase().replace("button", "").replace("part", "").replace("chast", "");

    /**
     * Depth-first in layout order: an ImageButton is collected and not searched further, any other
     * ViewGroup is searched child by child, and other views are ignored.
     */
    private static void buttonsOf(View view, List<ImageButton> found) {
        if (view instanceof ImageButton) {
            found.add((ImageButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttonsOf(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Starts the menu from its intent, clicks each of its buttons and checks that each starts the
     * declared screen expected for its id (lower-case simple name), a different one each; then closes
     * the menu.
     */
    private static void walk(Class<? extends Activity> menu, int buttons, Function<String, String> expected) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(menu).setup();
        Activity activity = controller.get();
        List<ImageButton> found = new ArrayList<>();
        // Searching from android.R.id.content covers the inflated layout but not the window decor.
        buttonsOf(activity.findViewById(android.R.id.content), found);
        assertEquals(buttons, found.size());
        Set<String> opened = new HashSet<>();
        for (ImageButton button : found) {
            // The resource entry name, e.g. 'kapitankrokus', is what the name rule receives; a
            // button without an id would make this lookup throw.
            String id = activity.getResources().getResourceEntryName(button.getId());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so the following call
            // returning null proves the click started exactly one screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(menu.getSimpleName() + ": " + id + " starts nothing", next);
            assertNull(menu.getSimpleName() + ": " + id + " starts two screens", shadowOf(activity).getNextStartedActivity());
            // resolveActivity returns null for a component the manifest does not declare.
            assertNotNull(menu.getSimpleName() + ": " + id + " starts an undeclared screen",
                    activity.getPackageManager().resolveActivity(next, 0));
            String screen = next.getComponent().getClassName();
            // The expected name is compared with the started class's simple name in lower case, so
            // com.ot.multfilm.Grinch becomes 'grinch'.
            assertEquals(menu.getSimpleName() + ": " + id, expected.apply(id),
                    screen.substring(screen.lastIndexOf('.') + 1).toLowerCase());
            opened.add(screen);
        }
        // The set holds class names, so two buttons opening the same screen leave it smaller than
        // the button count.
        assertEquals(buttons, opened.size());
        assertFalse(activity.isFinishing());
        // Takes the menu through a full teardown before the test moves on.
        controller.pause().stop().destroy();
    }

    private static Function<String, String> spelledExcept(Map<String, String> named) {
        // A listed id wins and every other id falls back to SPELLED, so 'ljubovmojapechal' expects
        // 'ljubovmojapechalmoja'; SPELLED removes every occurrence of its words, not just a
        // suffix.
        return id -> named.getOrDefault(id, SPELLED.apply(id));
    }

    @Test
    public void russiaButtonsOpenTheirFilms() {
        walk(Russia.class, 51, SPELLED);
    }

    @Test
    public void disney2ButtonsOpenTheirFilms() {
        walk(Disney2.class, 69, SPELLED);
    }

    @Test
    public void cherepachkinidzaButtonsOpenTheirEpisodes() {
        // screen1 opens episode 0, screenN (N >= 3) episode N - 1: there is no screen2 and no episode 1.
        walk(Cherepachkinidza.class, 29, id -> {
            // The number after 'screen' sets the episode: 'screen5' parses to 5 and expects
            // 'cherepachkinidza4'; an id not of this form throws NumberFormatException and fails
            // the test.
            int n = Integer.parseInt(id.substring("screen".length()));
            return "cherepachkinidza" + (n - 1);
        });
    }

    @Test
    public void disney2BannerIsSetUpAfterLayoutAndDestroyedWithTheScreen() {
        ActivityController<Disney2> controller = Robolectric.buildActivity(Disney2.class).setup();
        BannerAdView banner = controller.get().findViewById(R.id.bannerAdView);
        // The screen's public bannerAdView field must hold the same view the layout contains.
        assertSame(banner, controller.get().bannerAdView);
        assertEquals(300, banner.getAdSize().getWidth());
        assertEquals(300, banner.getAdSize().getHeight());
        assertNotNull(banner.getAdRequest());
        assertNotNull(banner.getBannerAdEventListener());
        controller.pause().stop().destroy();
        assertNull(banner.getBannerAdEventListener());
        // Teardown also nulls the screen's own field, not just the banner's listener.
        assertNull(controller.get().bannerAdView);
    }

    @Test
    public void skazkiDlav4ButtonsOpenTheirFilms() {
        walk(Skazki_dlav4.class, 24, spelledExcept(Map.of(
                "kapitankrokus", "kapitankrokustajnamalenkihzagovorschikov",
                "ljubovmojapechal", "ljubovmojapechalmoja",
                "marijamirabelavzakulisah", "marijamirabelavtranzistorii",
                "onasmetlojon", "onasmetlojonvchjornojshljape",
                "osennijpodarok", "osennijpodarokfej",
                "pohozhdenija", "pohozhdenijanasreddina",
                "roknrolldljaprintsessny", "roknrolldljaprintsess")));
    }

    @Test
    public void sonypicturesanimationButtonsOpenTheirFilms() {
        walk(Sonypicturesanimation.class, 25, SPELLED);
    }

    @Test
    public void texaveryTilesOpenTheirFilms() {
        walk(Texavery.class, 3, SPELLED);
    }

    /** Inflates every view of the activity as usual, except that the one with this id loses it. */
    private static void dropFromLayouts(Activity activity, int id) {
        activity.getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Reads android:id as a resource value, 0 when absent; a match is replaced by a
                // bare View with no id, so id lookups miss it, and null lets normal inflation go
                // on. If the id passed in is 0, every view without an id matches instead.
                return attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == id
                        ? new View(context) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    @Test
    public void menuWhoseLayoutLacksARequiredViewFailsNamingIt() {
        Map<Class<? extends Activity>, String> adViews = Map.of(
                Russia.class, "nativeBannerView",
                Disney2.class, "bannerAdView",
                Cherepachkinidza.class, "banner",
                Skazki_dlav4.class, "native_ad_view_container",
                Sonypicturesanimation.class, "bannerAdView");
        for (Map.Entry<Class<? extends Activity>, String> menu : adViews.entrySet()) {
            // Built but not yet created, so the factory is on the inflater before onCreate
            // inflates the layout.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(menu.getKey());
            Activity activity = controller.get();
            dropFromLayouts(activity, activity.getResources().getIdentifier(menu.getValue(), "id", "com.ot.multfilm"));
            // create runs onCreate, where the lookup of the dropped view fails; the message must
            // name it in package:id/name form.
            NullPointerException e = assertThrows(NullPointerException.class, controller::create);
            assertEquals("Missing required view with ID: com.ot.multfilm:id/" + menu.getValue(), e.getMessage());
        }
    }
}
