/*
 * Dispatches clicks by the kind given at construction. Two kinds use the navigation controller of
 * the hosting Main activity, one asks a SubFragment to leave, and any other kind opens the url
 * from the fragment's arguments in a viewing app.
 */
package navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.fragments.SubFragment;

import net.galrilix.hideandseek.R;

/**
 * The app's button listeners by kind: 5 opens the favourites, 6 goes back, 7 closes the
 * subscription screen, 8 opens the update's url.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NavigationClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kinds 5 and 6 need the host activity to be Main, or the cast throws.
            case 5:
                ((Main) fragment.requireActivity()).navController.navigate(R.id.favoritesFragment);
                return;
            case 6:
                ((Main) fragment.requireActivity()).navController.popBackStack();
                return;
            // Kind 7 casts the fragment itself, so it must be a SubFragment.
            case 7:
                ((SubFragment) fragment).navigateToContentList();
                return;
            // Any kind other than 5, 6 or 7 lands here, so such a fragment needs arguments holding
            // a url, and requireArguments throws when it has none.
            default:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.requireArguments().getString("url"))));
        }
    }
}
