// Stand-in for DivKit's Div2View, the view that shows a DivKit layout (DivKit ships inside Yandex
// Mobile Ads, which no registry serves).
package com.yandex.div.core.view2;

public class Div2View {
}
