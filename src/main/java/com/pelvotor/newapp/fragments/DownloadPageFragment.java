package com.pelvotor.newapp.fragments;

import ab.m_2;

import adapters.ContentItemAdapter;
import adapters.ListItemAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.q_2;

import c0.i_2;

import app.download.ClickDispatcher;
import app.download.DownloadCancelListener2;
import callbacks.InstallClickListener;

import com.google.android.material.datepicker.t;

import databinding.DownloadAlertBinding;
import databinding.DownloadPageBinding;

import app.image.w_2;

import app.adunit.j0_2;

import j9.c0_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Future;

import net.galrilix.hideandseek.R;

import s9.e_2;

import tb.j_2;

import vb.o_2;
import vb.t0_2;
import vb.x0_2;

public final class DownloadPageFragment extends Fragment {

    public final String rateKey = "rate_d";
    public final String prefsName = "app_n_prefs";

    public t0_2 coroutineJob = new t0_2(null);

    public final m_2 binding = e_2.N0(new r0_2(this, 4));
    /**
     * -1 means no download was recorded. onDetach looks up a task only for other values.
     */
    public int downloadId = -1;
    public String currentUrl = "";
    public int pageIndex;

    public boolean isReady;
    public boolean isStarted;
    public boolean isRunning;

    public ListItemAdapter instructionsAdapter;

    public final DownloadPageBinding getBinding() {
        return (DownloadPageBinding) binding.getValue();
    }
    /**
     * The percentage text is read once here, so later changes to progressPercentage do not reach
     * the click listener.
     */
    public final void showInstallDialog(final TextView fakeProgressBar, final TextView progressPercentage, boolean v) {

        /**
         * Text translations
         */
        final String topic = getResources().getString(R.string.download_page_alert_topic_install);
        final String description = getResources().getString(R.string.download_page_alert_description);
        final String button = getResources().getString(R.string.download_page_alert_button_install);

        final String percentageText = progressPercentage.getText().toString();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final DownloadAlertBinding binding = DownloadAlertBinding.inflate(getLayoutInflater());
        builder.setView(binding.root);
        final AlertDialog dialog = builder.create();
        binding.topicText.setText(topic);
        binding.descriptionText.setText(description);
        binding.installButton.setText(button);
        Button installButton = binding.installButton;
        InstallClickListener listener = new InstallClickListener(this, dialog, fakeProgressBar, percentageText, v, binding);
        installButton.setOnClickListener(listener);
        final String fakeSeconds = getResources().getString(R.string.fake_bar_seconds);
        // The resource holds whole seconds, so "5" gives a max of 5000. A non-numeric value throws
        // NumberFormatException.
        final int duration = Integer.parseInt(fakeSeconds) * 1000;
        binding.progressBar.setMax(duration);
        dialog.setOnCancelListener(new DownloadCancelListener2());
        // Touches outside do not close the dialog. Back still cancels it and reaches the cancel
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        c0_2.K(inflater, "inflater");
        final FrameLayout root = getBinding().root;
        c0_2.J(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDetach() {
        // With a recorded id, a matching task still in the map has its future cancelled and its
        // entry removed, so nothing keeps running after detach.
        if (downloadId != -1) {
            r2.b_2 manager = r2.b_2.f();
            s2.b_2 task = (s2.b_2) ((Map) manager.c).get(downloadId);
            if (task != null) {
                task.n = 5;
                Future future = task.e;
                if (future != null) {
                    // true interrupts a thread already running the task, not only work that has
                    // not started.
                    future.cancel(true);
                }
                o2.a_2.a().a.c.execute(new s2.a_2(task, 3));

                final String fileName = j0_2.w0(task.b, task.c);
                final int taskId = task.m;

                o2.a_2.a().a.b.execute(new q_2(taskId, 2, fileName));

                ((Map) manager.c).remove(task.m);
            }
        }
        final Object state = this.coroutineJob.y();
        final boolean isCancelled = state instanceof o_2 || (state instanceof x0_2 && ((x0_2) state).d());
        if (!isCancelled) {
            this.coroutineJob.k(null);
        }
        // Called last, so the cleanup above runs while the fragment is still attached.
        super.onDetach();
    }
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        c0_2.K(view, "view");
        getBinding().filesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each pending URL is converted before it reaches the adapter. A null list leaves the file
        // list empty instead of failing.
        ArrayList adapterLocalUrls = new ArrayList<>();
        // Static, so it is shared by every instance and outlives a recreated fragment. It may
        // still be null here.
        ArrayList localUrls = DownloadPageFragment.pendingUrls;
        if (localUrls != null) {
            for (String url : (ArrayList<String>) localUrls) {
                c0_2.H(url);
                adapterLocalUrls.add(j_2.f2(url));
            }
        }
        final RecyclerView recyclerView = getBinding().filesList;
        final Context requireContext = this.requireContext();
        c0_2.J(requireContext, "requireContext(...)");
        final DownloadPageFragment fragment = this;
        recyclerView.setAdapter(new ContentItemAdapter(adapterLocalUrls, requireContext, fragment));
        ArrayList instructions = new ArrayList<>();
        // Copied into a mutable list so the same list backs both the adapter and the instructions
        // click handler.
        final String[] instructionsFromResources = getResources().getStringArray(R.array.instructions);
        c0_2.J(instructionsFromResources, "getStringArray(...)");
        for (String instruction : instructionsFromResources) {
            instructions.add(instruction);
        }
        final Context requireContext2 = this.requireContext();
        c0_2.J(requireContext2, "requireContext(...)");
        instructionsAdapter = new ListItemAdapter(requireContext2, instructions, 0);
        getBinding().instructionsList.setAdapter(instructionsAdapter);
        getBinding().instructionsButton.setOnClickListener(new ClickDispatcher(0, this, instructions));
        // A null and an empty URL are treated alike. Both take the second branch, which builds the
        // request without the URL.
        final boolean imageUrlIsEmpty = DownloadPageFragment.previewImageUrl == null || DownloadPageFragment.previewImageUrl.length() == 0;
        final w_2 imageLoader = w_2.d();
        if (!imageUrlIsEmpty) {
            final f7.c0_2 imageRequest = imageLoader.e(DownloadPageFragment.previewImageUrl);
            final Drawable previewDrawable = i_2.a(getResources(), R.drawable.preview, null);
            c0_2.H(previewDrawable);
            // A non-zero d means a placeholder was already given another way. Only one placeholder
            // may be set.
            if (imageRequest.d != 0) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            imageRequest.e = previewDrawable;
            imageRequest.c = true;
            imageRequest.a(getBinding().previewImage);
        } else {
            final f7.c0_2 imageRequest = imageLoader.f();
            final Drawable previewDrawable = i_2.a(getResources(), R.drawable.preview, null);
            c0_2.H(previewDrawable);
            if (imageRequest.d != 0) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            imageRequest.e = previewDrawable;
            imageRequest.c = true;
            imageRequest.a(getBinding().previewImage);
        }
        getBinding().backButton.setOnClickListener(new t(this, 6));
    }
    /**
     * Read in onViewCreated. It must be assigned before this screen is shown, or the request is
     * built without a URL.
     */
    public static String previewImageUrl;
    public static ArrayList pendingUrls;
}
