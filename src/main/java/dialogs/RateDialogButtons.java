package dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pelvotor.newapp.fragments.DownloadPageFragment;

import ratedialog.RateDialogClickListener;

/**
 * The rate dialog's buttons (kind 4): rating stores rate_d, so the dialog is not shown again, and
 * opens the app's store page; "later" leaves it to the next download.
 */
public final class RateDialogButtons implements RateDialogClickListener {
    public final int kind;
    public final SharedPreferences preferences;
    public final DownloadPageFragment fragment;

    public RateDialogButtons(int kind, SharedPreferences preferences, DownloadPageFragment fragment) {
        this.kind = kind;
        this.preferences = preferences;
        this.fragment = fragment;
    }

    @Override
    public void onPositiveButtonClick(float rating) {
        preferences.edit().putBoolean(fragment.rateKey, true).apply();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store app on this device
        }
    }

    @Override
    public void onNegativeButtonClick() {
    }
}
