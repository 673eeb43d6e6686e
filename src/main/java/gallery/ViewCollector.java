/*
 * Visitor that appends each visited DivView to the list given at construction. The caller's own
 * list receives the views, because the list is stored rather than copied.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import visitors.DivViewVisitor;

import holders.DivView;

public final class ViewCollector extends DivViewVisitor {
    public final List views;

    public ViewCollector(ArrayList views) {
        this.views = views;
    }

    @Override
    public final void collect(DivView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.views.add(view);
    }
}
