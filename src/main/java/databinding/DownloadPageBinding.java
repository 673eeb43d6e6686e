/*
 * Wraps fragment_download_page. inflate builds the FrameLayout root without a parent, and the
 * constructor looks up the title, preview image, pager, buttons and file list once;
 * FragmentBindingInflater picks this binding for kind 4.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_download_page. */
public final class DownloadPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final View mainLayout;
    public final TextView topicText;
    public final ImageView previewImage;
    /**
     * A ViewPager2 takes a RecyclerView.Adapter such as ListItemAdapter, not a PagerAdapter like
     * ScreenshotAdapter.
     */
    public final ViewPager2 viewPager;
    public final View nextButton;
    public final View downloadButton;
    public final RecyclerView filesList;
    public final View backButton;

    /**
     * Any id absent from the layout leaves its field null rather than failing here.
     */
    private DownloadPageBinding(FrameLayout root) {
        this.root = root;
        mainLayout = root.findViewById(R.id.mainLayout);
        topicText = root.findViewById(R.id.topicText);
        previewImage = root.findViewById(R.id.previewImage);
        viewPager = root.findViewById(R.id.viewPager);
        nextButton = root.findViewById(R.id.nextButton);
        downloadButton = root.findViewById(R.id.downloadButton);
        filesList = root.findViewById(R.id.filesList);
        backButton = root.findViewById(R.id.backButton);
    }

    public static DownloadPageBinding inflate(LayoutInflater inflater) {
        // The cast fails unless the layout's root element is a FrameLayout.
        return new DownloadPageBinding((FrameLayout) inflater.inflate(R.layout.fragment_download_page, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
