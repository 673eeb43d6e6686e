package app.download;

import android.content.DialogInterface;

import com.pelvotor.newapp.fragments.DownloadPageFragment;

/**
 * Cancel listener for the download dialog. It changes no download state.
 */
public final class DownloadCancelListener2 implements DialogInterface.OnCancelListener {
   public final void onCancel(DialogInterface dialogInterface) {
      // Only reads the field; cancelling has no further effect.
      String previewImageUrl = DownloadPageFragment.previewImageUrl;
   }
}
