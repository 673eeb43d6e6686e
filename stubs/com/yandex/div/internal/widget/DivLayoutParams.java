// Stand-in for DivKit's layout params (DivKit ships inside Yandex Mobile Ads, which no registry
// serves): margins of a child of a DivKit container.
package com.yandex.div.internal.widget;

import android.view.ViewGroup;

public class DivLayoutParams extends ViewGroup.MarginLayoutParams {
    public DivLayoutParams(int width, int height) {
        super(width, height);
    }
}
