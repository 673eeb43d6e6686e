/*
 * Handles a click on the full-content post screen in one of two ways, picked by the action code.
 * Code 0 opens the more-apps destination, and any other value prepares and opens the download
 * page. Each branch acts only when the fragment's activity implements the matching host interface,
 * and then casts it to Main to reach its NavController. The download branch passes the current
 * post's preview image URL and download links to DownloadPageFragment through static fields before
 * it navigates.
 */
package app.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import androidx.navigation.NavController;

import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.fragments.DownloadPageFragment;
import com.pelvotor.newapp.fragments.FullContentPostFragment;

import java.util.ArrayList;

import navigation.DownloadHost;
import navigation.MoreAppsHost;

import net.galrilix.hideandseek.R;

public final class FullContentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for more apps, and every other value for downloads.
     */
    public final int action;
    public final FullContentPostFragment fragment;

    public FullContentClickListener(FullContentPostFragment fullContentPostFragment, int action) {
        this.action = action;
        this.fragment = fullContentPostFragment;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                FragmentActivity activity = fragment.requireActivity();
                // If the activity is not a MoreAppsHost, the click is ignored.
                MoreAppsHost host = activity instanceof MoreAppsHost ? (MoreAppsHost) activity : null;
                if (host != null) {
                    NavController navController = ((Main) host).navController;
                    navController.navigate(R.id.moreApps);
                    return;
                }
                return;
            }
            default: {
                FragmentActivity activity = fragment.requireActivity();
                DownloadHost host = activity instanceof DownloadHost ? (DownloadHost) activity : null;
                if (host != null) {
                    Context requireContext = fragment.requireContext();
                    FragmentActivity requireActivity = fragment.requireActivity();
                    boolean hasPermission;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 33 up, all-files access decides the result; at API 32 and below,
                    // both the legacy read and write grants are required.
                    if (sdkInt > Build.VERSION_CODES.S_V2) {
                        hasPermission = Environment.isExternalStorageManager();
                    } else {
                        hasPermission = ActivityCompat.checkSelfPermission(requireContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(requireContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    }

                    // Legacy storage permissions are only requested below API 32.
                    if (!hasPermission && sdkInt < Build.VERSION_CODES.S_V2) {
                        // The request is asynchronous, and the code below does not wait for its
                        // result under code 101, so navigation goes ahead whether or not access is
                        // granted. At exactly API 32, nothing is requested.
                        ActivityCompat.requestPermissions(
                                requireActivity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                101
                        );
                    }
                    String previewImageUrl = FullContentPostFragment.currentContent.imageUrl;
                    ArrayList<String>  downloadUrls =  FullContentPostFragment.currentContent.downloadFileLink;
                    Main main = (Main) host;
                    // These are set before navigating so they are already in place when the
                    // download page opens.
                    DownloadPageFragment.previewImageUrl = previewImageUrl;
                    DownloadPageFragment.pendingUrls = downloadUrls;

                    // The interstitial is triggered on the same click, just before the navigation
                    // call.
                    main.showInterstitialAd();

                    NavController navController = main.navController;
                    navController.navigate(R.id.downloadPageFragment);
                    return;
                }
                return;
            }
        }
    }
}
