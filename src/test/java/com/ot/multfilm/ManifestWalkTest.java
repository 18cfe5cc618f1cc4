/*
 * Starts every activity the package manager lists for the app and takes each through a full life
 * cycle, including a resume after pause. Failures are gathered rather than stopping the run, so
 * one run reports all broken screens together.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ManifestWalkTest {
    @Test
    public void everyDeclaredActivityThatCompilesComesUpFromItsIntent() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        int started = 0;
        for (ActivityInfo info : declared) {
            try {
                // A class that cannot be loaded or is not an Activity counts as a failure, just
                // like a crash during the life cycle.
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
                controller.pause().resume().pause().stop().destroy();
                started++;
            } catch (Throwable t) {
                failures.add(info.name + ": " + t);
            }
        }
        // The message gives counts and then each failure on its own line, e.g. '2 of 952 failed:'
        // followed by two lines.
        assertTrue(failures.size() + " of " + (started + failures.size()) + " failed:\n"
                + String.join("\n", failures), failures.isEmpty());
        // Guards against a walk that passes only because it started almost nothing.
        assertTrue(started > 900);
    }
}
