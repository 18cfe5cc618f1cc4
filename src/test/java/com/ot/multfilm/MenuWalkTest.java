package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Walks the menus from the main screen: every image button of every menu reached bounces and opens the
 * one screen its id names (a menu, a film or the next page), declared in the manifest; menus opened are
 * walked in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuWalkTest {
    /** The one branch whose screen is not spelled like its button's id. */
    private static final Map<String, String> SPELLED_OTHERWISE = Map.of("vpoiskaxdori", "Vvpoiskaxdori");
    /** The one menu whose buttons open their screen without the bounce. */
    private static final String NO_BOUNCE = "Noviepriklucheniavinnipuxa";

    @Test
    public void everyMenuButtonOpensTheScreenItsIdNames() throws Exception {
        Queue<Class<?>> menus = new ArrayDeque<>();
        Set<Class<?>> seen = new HashSet<>();
        menus.add(MainActivity.class);
        seen.add(MainActivity.class);
        int buttons = 0;
        while (!menus.isEmpty()) {
            Activity menu = Robolectric.buildActivity(menus.poll().asSubclass(Activity.class)).setup().get();
            for (View view : menu.getWindow().getDecorView().getTouchables()) {
                if (!(view instanceof ImageButton)) continue;
                String id = menu.getResources().getResourceEntryName(view.getId());
                String where = menu.getLocalClassName() + "." + id;
                assertTrue(where + " has no listener", view.performClick());
                Intent started = shadowOf(menu).getNextStartedActivity();
                assertNotNull(where + " opens nothing", started);
                assertNull(where + " opens two screens", shadowOf(menu).getNextStartedActivity());
                buttons++;
                if (id.equals("podelitsa")) { // the share button: a chooser, and no bounce
                    assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                    continue;
                }
                assertEquals(where + " bounce", !menu.getLocalClassName().equals(NO_BOUNCE),
                        view.getAnimation() instanceof ScaleAnimation);
                assertNotNull(where + " opens an undeclared screen", menu.getPackageManager().resolveActivity(started, 0));
                Class<?> screen = Class.forName(started.getComponent().getClassName());
                assertTrue(where + " opens " + screen.getSimpleName(),
                        screen.getSimpleName().equalsIgnoreCase(SPELLED_OTHERWISE.getOrDefault(id, id)));
                if (View.OnClickListener.class.isAssignableFrom(screen) && seen.add(screen)) menus.add(screen);
            }
        }
        // The walk reaches every menu on the launcher's path and every image button of their layouts.
        assertEquals(41, seen.size());
        assertEquals(758, buttons);
    }
}
