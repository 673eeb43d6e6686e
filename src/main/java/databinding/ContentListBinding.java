/*
 * Holds the root, favourites button and content list of a layout that is already inflated. Unlike
 * the other bindings it has no inflate and takes its views ready-made from the caller.
 */
package databinding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_list, built by ContentListBinder. */
public final class ContentListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button favoritesButton;
    public final RecyclerView recyclerContentList;

    /**
     * Arguments are stored as given, so passing null leaves that field null.
     */
    public ContentListBinding(RelativeLayout root, Button favoritesButton, RecyclerView recyclerContentList) {
        this.root = root;
        this.favoritesButton = favoritesButton;
        this.recyclerContentList = recyclerContentList;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
