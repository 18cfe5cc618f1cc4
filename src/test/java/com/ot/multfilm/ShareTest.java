/*
 * Checks the main screen's share button: it starts a chooser with a fixed title wrapping a
 * plain-text send intent that carries the channel link as both subject and text.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void shareButtonOffersTheChannelLinkAsText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.podelitsa).performClick();
        // The chooser, not the send intent, is what the click started.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Поделиться, используя", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The class-typed getParcelableExtra needs API 33 or later in the test runtime.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://share.example/channel", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://share.example/channel", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
