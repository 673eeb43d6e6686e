// Stand-in for a DivKit type (DivKit ships inside Yandex Mobile Ads, which no registry serves)
// whose load(index) DeferredIndexCall calls later.
package app.div.binding;

public interface IndexLoader {
    void load(int index);
}
