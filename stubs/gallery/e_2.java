// Stand-in for DivKit's tracker of the items a gallery shows (DivKit ships inside Yandex Mobile Ads,
// which no registry serves): told when an item's view is attached.
package gallery;

import android.view.View;

import ads.json.d0_2;

import t8.p_2;

public interface e_2 {
    void a(View view, p_2 divView, d0_2 div);
}
