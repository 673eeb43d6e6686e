package com.pelvotor.newapp.fragments;

import ab.m_2;

import adapters.ContentItemAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FavoritesBinding;

import j9.c0_2;

import java.util.ArrayList;

import s9.e_2;

public final class FavoritesFragment extends Fragment {

    /**
     * Static, so it lives as long as the process and is shared by every instance. The same list is
     * passed to a new adapter each time the view is created.
     */
    public static ArrayList favorites = new ArrayList<>();
    public final m_2 binding = e_2.N0(new r0_2(this, 5));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        ((FavoritesBinding)binding.getValue()).favoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FavoritesBinding)binding.getValue()).favoritesList.setAdapter(new ContentItemAdapter(favorites, requireContext(), this));
        final RelativeLayout root = ((FavoritesBinding)binding.getValue()).root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }
}
