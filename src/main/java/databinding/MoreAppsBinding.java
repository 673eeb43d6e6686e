/*
 * Wraps fragment_more_apps, a LinearLayout root that holds the app grid; FragmentBindingInflater
 * builds it for kind 7.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_more_apps. */
public final class MoreAppsBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The list that can take MoreAppsAdapter, one recycler_app_item per AppItem.
     */
    public final RecyclerView appsList;

    private MoreAppsBinding(LinearLayout root) {
        this.root = root;
        appsList = root.findViewById(R.id.appsList);
    }

    public static MoreAppsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast needs a LinearLayout root.
        return new MoreAppsBinding((LinearLayout) inflater.inflate(R.layout.fragment_more_apps, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
