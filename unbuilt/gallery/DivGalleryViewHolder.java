/*
 * Holds the container plus the binder and view creator the adapter uses at bind time. div is the
 * last Div bound and stays null until the first bind. It decides whether the next bind can reuse
 * the container's child.
 */
package gallery;

import androidx.recyclerview.widget.RecyclerView;

import ads.json.Div;

import widgets.ItemContainer;

import runtime.Intrinsics;

import divview.DivBinder;
import divview.ViewCreator;

public final class DivGalleryViewHolder extends RecyclerView.ViewHolder {
    public Div div;
    public final ItemContainer container;
    public final DivBinder divBinder;
    public final ViewCreator viewCreator;

    public DivGalleryViewHolder(ItemContainer container, DivBinder divBinder, ViewCreator viewCreator) {
        super(container);
        Intrinsics.checkNotNullParameter(divBinder, "divBinder");
        Intrinsics.checkNotNullParameter(viewCreator, "viewCreator");
        this.container = container;
        this.divBinder = divBinder;
        this.viewCreator = viewCreator;
    }
}
