/*
 * Shows the favorites in a vertical list. The adapter is given ContentStore.favorites, not this
 * class's own static list, and also receives this fragment. The binding is inflated lazily on
 * first access.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import adapters.FavoritesAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentBindingInflater;
import databinding.FavoritesBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import store.ContentStore;


public final class FavoritesFragment extends Fragment {

    public static ArrayList favorites = new ArrayList<>();
    /**
     * Inflated on the first getValue call; the later getValue calls in onCreateView return that
     * same binding.
     */
    public final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 5));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ((FavoritesBinding)binding.getValue()).favoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FavoritesBinding)binding.getValue()).favoritesList.setAdapter(new FavoritesAdapter(ContentStore.favorites, requireContext(), this));
        final RelativeLayout root = ((FavoritesBinding)binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
