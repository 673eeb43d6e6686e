// Stand-in for DivKit's Div2View, the view that shows a DivKit layout (DivKit ships inside Yandex
// Mobile Ads, which no registry serves).
package t8;

public class p_2 {
}
