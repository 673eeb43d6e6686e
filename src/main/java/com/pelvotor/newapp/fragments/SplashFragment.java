package com.pelvotor.newapp.fragments;

import ab.m_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0_2;

import databinding.SplashBinding;

import j9.c0_2;

import s9.e_2;

/**
 * Only inflates the splash layout. No listeners or state are set here.
 */
public final class SplashFragment extends Fragment {
    public final m_2 binding = e_2.N0(new r0_2(this, 8));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        final ConstraintLayout root = ((SplashBinding)binding.getValue()).root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }
}
