/*
 * Shows the update screen, whose only behavior is the update button's NavigationClickListener. The
 * binding is inflated lazily and reused, so onCreateView and onViewCreated work on the same views.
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

import navigation.NavigationClickListener;

import databinding.FragmentBindingInflater;
import databinding.UpdateAppBinding;

import kotlin.jvm.internal.Intrinsics;


public final class UpdateAppFragment extends Fragment {
    /**
     * Inflated on the first getValue call in onCreateView; onViewCreated then gets that same
     * binding.
     */
    public final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 9));

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final ConstraintLayout root = ((UpdateAppBinding)binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The parent's onViewCreated runs before the button is wired; the view passed in is the
        // root returned from onCreateView.
        super.onViewCreated(view, savedInstanceState);
        ((UpdateAppBinding)binding.getValue()).updateButton.setOnClickListener(new NavigationClickListener(this, 8));
    }
}
