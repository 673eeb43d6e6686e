package com.pelvotor.newapp.fragments;

import ab.m_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0_2;

import com.google.android.material.datepicker.t;

import databinding.UpdateAppBinding;

import j9.c0_2;

import s9.e_2;

/**
 * One screen with a single update button and no other state. Its listener is set in onViewCreated,
 * after onCreateView has returned the inflated root.
 */
public final class UpdateAppFragment extends Fragment {
    public final m_2 binding = e_2.N0(new r0_2(this, 9));

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        final ConstraintLayout root = ((UpdateAppBinding)binding.getValue()).root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        c0_2.K(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((UpdateAppBinding)binding.getValue()).updateButton.setOnClickListener(new t(this, 8));
    }
}
