/*
 * Wraps fragment_full_content. inflate builds the ScrollView root without a parent, and the
 * constructor finds the screenshot pager and its indicator, the title and description texts, and
 * the buttons once each; FragmentBindingInflater builds it for kind 6.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_full_content. */
public final class FullContentBinding implements ViewBinding {
    public final ScrollView root;
    /**
     * This is the older ViewPager, which takes a PagerAdapter such as ScreenshotAdapter.
     */
    public final ViewPager screenshotPager;
    public final IndefinitePagerIndicator pagerIndicator;
    public final TextView titleText;
    public final TextView descriptionText;
    public final View moreAppsButton;
    public final View moreAppsBadge;
    public final View backButton;

    /**
     * findViewById searches the whole tree under root, so ids nested inside the ScrollView's child
     * are still found; an absent id leaves its field null.
     */
    private FullContentBinding(ScrollView root) {
        this.root = root;
        screenshotPager = root.findViewById(R.id.screenshotPager);
        pagerIndicator = root.findViewById(R.id.pagerIndicator);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
        moreAppsButton = root.findViewById(R.id.moreAppsButton);
        moreAppsBadge = root.findViewById(R.id.moreAppsBadge);
        backButton = root.findViewById(R.id.downloadButton);
    }

    public static FullContentBinding inflate(LayoutInflater inflater) {
        return new FullContentBinding((ScrollView) inflater.inflate(R.layout.fragment_full_content, null, false));
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
