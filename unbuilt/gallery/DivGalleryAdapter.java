/*
 * RecyclerView adapter that shows a list of Div items, each inside an ItemContainer held by a
 * DivGalleryViewHolder. Binding reuses a holder's existing child view when the new Div matches the
 * old one by schema. Otherwise it creates a fresh view and releases the old children first. Item
 * ids stay stable per item object through a weak map and a counter. When a bound holder is
 * attached to the window, its container and Div are reported to the listener given at
 * construction.
 */
package gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadDispatchLambda;

import ads.json.Div;

import expressions.ExpressionResolver;

import widgets.ItemContainer;

import runtime.Intrinsics;

import functions.Function2;

import paths.DivPath;

import net.galrilix.hideandseek.R;

import divview.DivBinder;
import divview.Listener;
import divview.ViewCreator;

import visitors.AdapterBase;

import adapters.CollectionAdapter;

import app.util.SharedUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class DivGalleryAdapter extends CollectionAdapter {
    public final DivBinder divBinder;
    public final Function2 viewAttachedListener;
    public final DivPath path;
    public final ViewCreator viewCreator;
    public final WeakHashMap stableIds;
    /**
     * Next id to hand out. It only grows, so ids are never reused within one adapter.
     */
    public long nextStableId;
    public final ArrayList subscriptions;
    public final Listener div2View;

    public DivGalleryAdapter(DivPath paramDivPath, Listener paramListener, DivBinder paramDivBinder, ViewCreator paramViewCreator, List<? extends Div> paramList, DownloadDispatchLambda paramDownloadDispatchLambda) {
        super(paramList, paramListener);
        Intrinsics.checkNotNullParameter(paramList, "divs");
        Intrinsics.checkNotNullParameter(paramListener, "div2View");
        Intrinsics.checkNotNullParameter(paramViewCreator, "viewCreator");
        Intrinsics.checkNotNullParameter(paramDivPath, "path");
        this.div2View = paramListener;
        this.divBinder = paramDivBinder;
        this.viewCreator = paramViewCreator;
        this.viewAttachedListener = paramDownloadDispatchLambda;
        this.path = paramDivPath;
        this.stableIds = new WeakHashMap<>();
        this.subscriptions = new ArrayList<>();
        // RecyclerView throws IllegalStateException if this is called once observers are
        // registered, so it belongs here, before the adapter is attached.
        setHasStableIds(true);
        refreshItems();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getItemId(int paramInt) {
        Object localObject = this.items.get(paramInt);
        WeakHashMap localWeakHashMap = this.stableIds;
        // The lookup uses the item's equals and hashCode, so equal Div objects share one id.
        // Because keys are weak, an equal item created after the old one is collected gets a new
        // id.
        Long localLong = (Long)localWeakHashMap.get(localObject);
        if (localLong == null) {
            // Example: with nextStableId at 0, items A and B get ids 0 and 1 on first request, and
            // the counter becomes 2. A keeps id 0 after moving to another position.
            long l = this.nextStableId;
            this.nextStableId = 1L + l;
            localWeakHashMap.put(localObject, l);
            return l;
        }
        return localLong.longValue();
    }

    public final List getSubscriptions() {
        return this.subscriptions;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        DivGalleryViewHolder localDivGalleryViewHolder = (DivGalleryViewHolder)paramViewHolder;
        Intrinsics.checkNotNullParameter(localDivGalleryViewHolder, "holder");
        Div localDiv2 = (Div)this.items.get(paramInt);
        Listener localListener = this.div2View;
        Intrinsics.checkNotNullParameter(localListener, "div2View");
        Intrinsics.checkNotNullParameter(localDiv2, "div");
        DivPath localDivPath = this.path;
        Intrinsics.checkNotNullParameter(localDivPath, "path");
        ExpressionResolver localExpressionResolver = localListener.getExpressionResolver();
        Object localObject;
        Div localDiv1 = localDivGalleryViewHolder.div;
        ItemContainer localItemContainer = (ItemContainer) localDivGalleryViewHolder.container;
        // A new view is needed on the first bind, when no previous Div exists, or when the
        // container has no child. It is also needed when areSchemasEqual says the old and new Div
        // differ under the current expression resolver.
        if ((localDiv1 == null) || (localItemContainer.getChild() == null) || (!SharedUtils.areSchemasEqual(localDivGalleryViewHolder.div, localDiv2, localExpressionResolver))) {
            localObject = localDivGalleryViewHolder.viewCreator.createView(localDiv2, localExpressionResolver);
            Intrinsics.checkNotNullParameter(localItemContainer, "<this>");
            Iterator iterator = AdapterBase.children(localItemContainer).iterator();
            for (;;) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object obj = iterator.next();
                View view2 = (View)obj;
                // Old children pass through the view's release visitor before removeAllViews
                // detaches them.
                Intrinsics.applyVisitor(localListener.getReleaseViewVisitor$div_release(), view2);
            }
            localItemContainer.removeAllViews();
            localItemContainer.addView((View)localObject);
        } else {
            View view = localItemContainer.getChild();
            Intrinsics.checkNotNull(view);
            // The schema is unchanged, so the existing child is kept and only rebound below with
            // the new Div.
            localObject = view;
        }
        // Recorded before binding, so the next bind and onViewAttachedToWindow see this Div.
        localDivGalleryViewHolder.div = localDiv2;
        localDivGalleryViewHolder.divBinder.bind((View)localObject, localDiv2, localListener, localDivPath);
        ((ViewGroup)localItemContainer).setTag(R.id.div_gallery_item_index, Integer.valueOf(paramInt));
        // The container was just tagged with its position under div_gallery_item_index. Holders
        // made by onCreateViewHolder share this adapter's divBinder, so bind and onBound run on
        // the same binder.
        this.divBinder.onBound();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        Intrinsics.checkNotNullParameter(paramViewGroup, "parent");
        // Every holder starts with an empty container, whatever the view type. Its child view is
        // made at the first bind.
        ItemContainer localItemContainer = new ItemContainer(this.div2View.getContext$div_release());
        return new DivGalleryViewHolder(localItemContainer, this.divBinder, this.viewCreator);
    }

    public final void onViewAttachedToWindow(RecyclerView.ViewHolder paramViewHolder) {
        DivGalleryViewHolder localDivGalleryViewHolder = (DivGalleryViewHolder)paramViewHolder;
        Intrinsics.checkNotNullParameter(localDivGalleryViewHolder, "holder");
        super.onViewAttachedToWindow(localDivGalleryViewHolder);
        Div localDiv = localDivGalleryViewHolder.div;
        // A holder that was never bound has no Div, and the listener is then skipped.
        if (localDiv != null) {
            this.viewAttachedListener.invoke(localDivGalleryViewHolder.container, localDiv);
        }
    }
}
