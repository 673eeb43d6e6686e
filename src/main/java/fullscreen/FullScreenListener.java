package fullscreen;

/** Told when an ad flow is over: the ad was dismissed, failed, or there was none to show. */
public interface FullScreenListener {
    void onAdShown();
}
