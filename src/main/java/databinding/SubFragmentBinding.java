/*
 * Holds the views of the subscription screen, which the caller finds and passes in, and returns
 * the ScrollView as the binding's root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_sub, built by SubFragmentLayoutLambda. */
public final class SubFragmentBinding implements ViewBinding {
    public final ScrollView root;
    public final ImageView closeButton;
    public final AppCompatButton subscribeButton;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Arguments map to fields by position: closeImgView becomes closeButton, disableBtn
     * subscribeButton, disc descriptionText and titleTextView titleText, so callers must pass the
     * views in exactly this order.
     */
    public SubFragmentBinding(ScrollView root, FrameLayout adDisableFrame, ImageView closeImgView,
                              AppCompatButton disableBtn, TextView disc, TextView titleTextView) {
        this.root = root;
        this.closeButton = closeImgView;
        this.subscribeButton = disableBtn;
        this.descriptionText = disc;
        this.titleText = titleTextView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
