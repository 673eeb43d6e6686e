package com.pelvotor.newapp.fragments;

import ab.m_2;

import adapters.ListItemAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0_2;
import androidx.recyclerview.widget.GridLayoutManager;

import databinding.MoreAppsBinding;

import j9.c0_2;

import java.util.ArrayList;

import s9.e_2;

public final class MoreApps extends Fragment {

    /**
     * Static and shared by every instance. FullContentPostFragment hides its more-apps button and
     * badge while this list is empty.
     */
    public static ArrayList apps = new ArrayList<>();
    public final m_2 binding = e_2.N0(new r0_2(this, 7));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        ((MoreAppsBinding)binding.getValue()).appsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((MoreAppsBinding)binding.getValue()).appsList.setAdapter(new ListItemAdapter(requireContext(), apps));
        final LinearLayout root = ((MoreAppsBinding)binding.getValue()).root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }
}
