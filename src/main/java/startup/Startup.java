package startup;

/**
 * The step Russia runs once its native ad request is configured (Skazki_dlav4 runs it as
 * hooks.ActivityHook). It is handed nothing, and with the ad service a stand-in it has nothing to do.
 */
public final class Startup {
    private Startup() {
    }

    public static void run() {
    }
}
