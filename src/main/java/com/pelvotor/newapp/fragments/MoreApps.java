/*
 * Shows the static AppItem list in a grid with two columns. The binding is inflated lazily on
 * first access.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import adapters.MoreAppsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import databinding.FragmentBindingInflater;
import databinding.MoreAppsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import model.AppItem;


public final class MoreApps extends Fragment {

    /**
     * One list for the whole process; FullContentPostFragment hides its more-apps button and badge
     * while it is empty.
     */
    public static ArrayList<AppItem> apps = new ArrayList<>();
    /**
     * Inflated on the first getValue call; both uses in onCreateView get that same binding.
     */
    public final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 7));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ((MoreAppsBinding)binding.getValue()).appsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((MoreAppsBinding)binding.getValue()).appsList.setAdapter(new MoreAppsAdapter(requireContext(), apps));
        final LinearLayout root = ((MoreAppsBinding)binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
