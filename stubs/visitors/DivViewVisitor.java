// Stand-in for DivKit's DivViewVisitor (DivKit ships inside Yandex Mobile Ads, which no registry
// serves): visits the views of a DivKit layout.
package visitors;

import holders.DivView;

public abstract class DivViewVisitor {
    public abstract void collect(DivView view);
}
