package app.ads;

import model.AdShownCallback;

import app.ui.bindings.NavController;

import com.pelvotor.newapp.activities.Main;

import runtime.Intrinsics;

import net.galrilix.hideandseek.R;

public final class SplashAdListener implements AdShownCallback {
    public final Main activity;

    public SplashAdListener(Main main) {
        this.activity = main;
    }

    @Override
    public final void onAdShown() {
        Main main = this.activity;
        NavController navController = main.navController;
        if (navController != null) {
            // Pops through splashFragment itself, then reports the splash as finished.
            navController.popUpTo(R.id.splashFragment, true);
            main.onSplashFinished();
        } else {
            // A missing navController is an error: nothing is popped and onSplashFinished isn't
            // called.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
