// Stand-in for DivKit's tracker of the items a gallery shows (DivKit ships inside Yandex Mobile Ads,
// which no registry serves): told when an item's view is attached.
package gallery;

import android.view.View;

import ads.json.Div;

import t8.p_2;

public interface GalleryItemTracker {
    void onItemAttached(View view, p_2 divView, Div div);
}
