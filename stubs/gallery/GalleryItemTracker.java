// Stand-in for DivKit's tracker of the items a gallery shows (DivKit ships inside Yandex Mobile Ads,
// which no registry serves): told when an item's view is attached.
package gallery;

import android.view.View;

import ads.json.Div;

import com.yandex.div.core.view2.Div2View;

public interface GalleryItemTracker {
    void onItemAttached(View view, Div2View divView, Div div);
}
