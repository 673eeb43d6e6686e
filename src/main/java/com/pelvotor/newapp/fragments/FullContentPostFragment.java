/*
 * Detail screen for the static currentContent. It shows the item's screenshots in a pager linked
 * to a page indicator, its title, and its description parsed as HTML, and it wires the back
 * button. The more-apps button is wired only when MoreApps.apps has entries; otherwise the button
 * and its badge are hidden. When currentContent is null, the layout stays as inflated, with no
 * data and no listeners.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import adapters.ScreenshotAdapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.download.FullContentClickListener;

import com.pelvotor.newapp.interfaces.ContentM;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import databinding.FragmentBindingInflater;
import databinding.FullContentBinding;

import kotlin.jvm.internal.Intrinsics;


public final class FullContentPostFragment extends Fragment {
    /**
     * Static and shared by all instances, so it must hold the item before this screen's view is
     * created.
     */
    public static ContentM currentContent;
    private final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 6));
    public final FullContentBinding getBinding() {
        return (FullContentBinding) binding.getValue();
    }
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final ScrollView root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (currentContent == null) {
            return;
        }

        // Moves the badge to the top of its parent's drawing order, so it is drawn over views that
        // overlap it.
        getBinding().moreAppsBadge.bringToFront();

        final Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        final ScreenshotAdapter adapter = new ScreenshotAdapter(context, currentContent.screenshots);
        getBinding().screenshotPager.setAdapter(adapter);

        final IndefinitePagerIndicator indicator = getBinding().pagerIndicator;
        final ViewPager viewPager = getBinding().screenshotPager;

        indicator.getClass();
        // The indicator's listener is taken off any pager it was attached to before, so an old
        // pager stops moving the indicator, and is then added to the new pager.
        final ViewPager prevViewPager = indicator.viewPager;
        if (prevViewPager != null) {
            prevViewPager.removeOnPageChangeListener(indicator);
        }

        indicator.viewPager = viewPager;

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(indicator);
        }

        // The indicator starts on the pager's current item, which is 0 for a pager with a new
        // adapter; a null pager throws NullPointerException here.
        final Integer startingPosition = viewPager != null ? viewPager.getCurrentItem() : null;
        if (startingPosition == null) {
            throw new NullPointerException();
        }

        indicator.selectedItemPosition = startingPosition;
        getBinding().titleText.setText(currentContent.title);

        // Both paths treat the description as HTML; legacy mode on API 24 and above separates
        // block elements with blank lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getBinding().descriptionText.setText(HtmlCompat.fromHtml(currentContent.description, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            getBinding().descriptionText.setText(Html.fromHtml(currentContent.description));
        }
        // An empty more-apps list hides both the button and its badge.
        if (MoreApps.apps.isEmpty()) {
            getBinding().moreAppsButton.setVisibility(View.GONE);
            getBinding().moreAppsBadge.setVisibility(View.GONE);
        } else {
            getBinding().moreAppsButton.setOnClickListener(new FullContentClickListener(this, 0));
        }
        getBinding().backButton.setOnClickListener(new FullContentClickListener(this, 1));
    }
}
