// Stand-in for DivKit's DivHolderView, a view that shows one element of a DivKit layout (DivKit
// ships inside Yandex Mobile Ads, which no registry serves).
package holders;

public interface DivView {
}
