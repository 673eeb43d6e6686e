package callbacks;

import fullscreen.FullScreenListener;

/** For callers that go on whether or not an ad was shown. */
public final class AdCallback implements FullScreenListener {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
    }
}
