/*
 * Checks TrackerLog's static debug switch: while it is on, messages log under the tracker tag at
 * their level, with the throwable where one is passed; while it is off, nothing logs. The switch
 * is shared static state, so it is reset after every test.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.my.tracker.obfuscated.TrackerLog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackerLogTest {
    private static void logThroughEachMethod() {
        Throwable cause = new IllegalStateException("cause");
        TrackerLog.trace("t");
        TrackerLog.debug("d");
        TrackerLog.debug("dt", cause);
        TrackerLog.error("e");
        TrackerLog.error("et", cause);
        // Null messages go through the one-argument forms only, so the null case is checked
        // without a throwable.
        TrackerLog.trace(null);
        TrackerLog.debug(null);
        TrackerLog.error(null);
    }

    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("[myTracker]")) {
            // Each entry becomes 'priority message', plus ' +' when a throwable came along, so
            // debug with a cause gives '3 dt +'.
            lines.add(item.type + " " + item.msg + (item.throwable == null ? "" : " +"));
        }
        return lines;
    }

    @After
    public void debugOff() {
        TrackerLog.setDebug(false);
    }

    @Test
    public void logsUnderItsTagWhileDebugIsOn() {
        TrackerLog.setDebug(true);
        logThroughEachMethod();
        // The one-argument forms skip a null message.
        assertEquals(List.of(Log.VERBOSE + " t", Log.DEBUG + " d", Log.DEBUG + " dt +",
                Log.ERROR + " e", Log.ERROR + " et +"), logged());
    }

    @Test
    public void staysSilentWhileDebugIsOff() {
        TrackerLog.setDebug(false);
        logThroughEachMethod();
        assertTrue(logged().isEmpty());
    }
}
