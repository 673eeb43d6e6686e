/*
 * Wraps fragment_favorites, a RelativeLayout root that holds one list; FragmentBindingInflater
 * builds it for kind 5.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_favorites. */
public final class FavoritesBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * A RecyclerView that can take FavoritesAdapter, whose rows are ContentItemBinding.
     */
    public final RecyclerView favoritesList;

    private FavoritesBinding(RelativeLayout root) {
        this.root = root;
        favoritesList = root.findViewById(R.id.favoritesList);
    }

    public static FavoritesBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the root must be a RelativeLayout or the cast throws.
        return new FavoritesBinding((RelativeLayout) inflater.inflate(R.layout.fragment_favorites, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
