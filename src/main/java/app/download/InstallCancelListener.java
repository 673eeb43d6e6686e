package app.download;

import android.content.DialogInterface;

/**
 * Cancel listener for the install dialog. It changes no download state.
 */
public final class InstallCancelListener implements DialogInterface.OnCancelListener {
   public final void onCancel(DialogInterface dialogInterface) {
      // Cancelling has no further effect.
   }
}
