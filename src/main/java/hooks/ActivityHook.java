package hooks;

import startup.Startup;

/** startup.Startup under the name Skazki_dlav4 uses. */
public final class ActivityHook {
    private ActivityHook() {
    }

    public static void run() {
        Startup.run();
    }
}
