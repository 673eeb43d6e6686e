/*
 * Ends the splash once its full-screen ad is shown: the splash destination and everything above it
 * are popped from the activity's back stack, then the activity is told the splash is over.
 */
package app.ads;

import androidx.navigation.NavController;

import fullscreen.FullScreenListener;

import com.pelvotor.newapp.activities.Main;

import kotlin.jvm.internal.Intrinsics;

import net.galrilix.hideandseek.R;

public final class SplashAdListener implements FullScreenListener {
    public final Main activity;

    public SplashAdListener(Main main) {
        this.activity = main;
    }

    @Override
    public final void onAdShown() {
        Main main = this.activity;
        NavController navController = main.navController;
        if (navController != null) {
            navController.popBackStack(R.id.splashFragment, true);
            main.onSplashFinished();
        } else {
            // Reached only while navController is unset.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
