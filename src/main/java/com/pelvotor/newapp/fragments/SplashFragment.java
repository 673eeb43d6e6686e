/*
 * Shows the splash layout and nothing else: onCreateView returns the root of a lazily inflated
 * binding and sets no data or listeners.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import databinding.FragmentBindingInflater;
import databinding.SplashBinding;

import kotlin.jvm.internal.Intrinsics;


public final class SplashFragment extends Fragment {
    /**
     * Inflated on the first getValue call; later calls return the same binding.
     */
    public final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 8));

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final ConstraintLayout root = ((SplashBinding)binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
