/*
 * Wraps one row of recycler_content_item. inflate builds the LinearLayout row for a parent, and
 * the constructor finds the image, title and action button inside it; FavoritesAdapter creates one
 * for each holder and fills it on bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.recycler_content_item, a row of the content and favourites lists. */
public final class ContentItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final View container;
    public final ImageView image;
    public final TextView title;
    public final ImageView actionButton;

    private ContentItemBinding(LinearLayout root) {
        this.root = root;
        // container is the root itself, so a click listener set on it covers the whole row.
        container = root;
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        actionButton = root.findViewById(R.id.actionButton);
    }

    /** Inflates a row for parent without attaching it; the RecyclerView attaches it. */
    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent lets the row's layout_ attributes take effect against it; the cast needs
        // a LinearLayout root.
        return new ContentItemBinding((LinearLayout) inflater.inflate(R.layout.recycler_content_item, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
