package adstate;

/** True while an interstitial is on screen. */
public final class InterstitialShowState {
    public static boolean showing;
}
