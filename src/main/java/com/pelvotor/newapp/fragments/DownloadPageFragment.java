/*
 * Download page for one item. It lists file names taken from pendingUrls, pages through
 * instruction texts, shows a preview image, and opens the download and install dialogs. The static
 * previewImageUrl and pendingUrls are read in onViewCreated, so they must be set before the view
 * is created. The public fields are state that the listener objects, which all receive this
 * fragment, can read and change. On detach, any tracked download is cancelled, its temporary file
 * is deleted and the coroutine job is cancelled.
 */
package com.pelvotor.newapp.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import adapters.FileListAdapter;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import app.download.ActionClickListener;
import app.download.ClickDispatcher;
import app.download.DownloadCancelListener;
import app.download.InstallCancelListener;
import app.download.DownloadOpenClickListener;

import navigation.NavigationClickListener;

import databinding.FragmentBindingInflater;
import databinding.DownloadAlertBinding;
import databinding.DownloadPageBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import downloader.FileDownloadRequest;

import executors.DownloadCore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

import net.galrilix.hideandseek.R;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import queue.DownloadQueue;
import queue.DownloadTask;

import text.UrlUtils;

public final class DownloadPageFragment extends Fragment {

    public final String rateKey = "rate_d";
    public final String prefsName = "app_n_prefs";

    /**
     * The job has no parent. onDetach cancels it, so coroutines started with it stop when the
     * fragment leaves its activity.
     */
    public Job coroutineJob = JobKt.Job(null);

    private final Lazy binding = LazyKt.lazy(new FragmentBindingInflater(this, 4));
    /**
     * -1 means no download is tracked, and onDetach then skips cleanup; any other value is looked
     * up in DownloadQueue's requestMap.
     */
    public int downloadId = -1;
    public String downloadDir = "";
    public int pageIndex;

    public boolean isReady;
    public boolean isStarted;
    public boolean isRated;

    public ListItemAdapter instructionsAdapter;

    public final DownloadPageBinding getBinding() {
        return (DownloadPageBinding) binding.getValue();
    }
    /**
     * The file name is read once here, so later changes to fileNameView do not reach the click
     * listener.
     */
    public final void showInstallDialog(final TextView fileButton, final TextView fileNameView, boolean navigateToMoreApps) {

        /**
         * Text translations
         */
        final String topic = getResources().getString(R.string.download_page_alert_topic_install);
        final String description = getResources().getString(R.string.download_page_alert_description);
        final String button = getResources().getString(R.string.download_page_alert_button_install);

        final String fileName = fileNameView.getText().toString();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final DownloadAlertBinding binding = DownloadAlertBinding.inflate(getLayoutInflater());
        builder.setView(binding.root);
        final AlertDialog dialog = builder.create();
        binding.topicText.setText(topic);
        binding.descriptionText.setText(description);
        binding.actionButton.setText(button);
        Button installButton = binding.actionButton;
        // The listener gets the dialog, the button, the file name read above and the dialog
        // binding, so everything it changes on click goes through these references.
        DownloadOpenClickListener listener = new DownloadOpenClickListener(this, dialog, fileButton, fileName, navigateToMoreApps, binding);
        installButton.setOnClickListener(listener);
        final String fakeSeconds = getResources().getString(R.string.fake_bar_seconds);
        // The string resource holds whole seconds, turned into milliseconds for the bar's maximum:
        // "5" gives 5000. A value that is not an integer makes parseInt throw
        // NumberFormatException before the dialog is shown.
        final int duration = Integer.parseInt(fakeSeconds) * 1000;
        binding.progressBar.setMax(duration);
        dialog.setOnCancelListener(new InstallCancelListener());
        // Touching outside does not close the dialog, but the back key still cancels it and
        // reaches InstallCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The download dialog over the page: its button downloads the files, then closes it, and
     * cancelling it shows the page again.
     */
    public final void showDownloadDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final DownloadAlertBinding binding = DownloadAlertBinding.inflate(getLayoutInflater());
        builder.setView(binding.root);
        final AlertDialog dialog = builder.create();
        binding.actionButton.setOnClickListener(new ActionClickListener(0, this, dialog, binding));
        dialog.setOnCancelListener(new DownloadCancelListener(this));
        // The page is hidden before the dialog shows and nothing in this method makes it visible
        // again.
        getBinding().mainLayout.setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final FrameLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDetach() {
        // Only a tracked id with an entry still in the queue is cleaned up; a missing entry skips
        // straight to cancelling the job.
        if (downloadId != -1) {
            DownloadQueue manager = DownloadQueue.getInstance();
            FileDownloadRequest task = manager.requestMap.get(downloadId);
            if (task != null) {
                task.status = 5;
                Future future = task.future;
                if (future != null) {
                    // cancel(true) interrupts the worker if the download is running; a task that
                    // has not started never runs.
                    future.cancel(true);
                }

                // The path of the partial file is built from the task's directory and name. The
                // lambda deletes it later on a background thread and ignores delete's result, so a
                // file that is already gone is not an error.
                final String fileName = DownloadTask.tempPath(task.dirPath, task.fileName);
                final int taskId = task.downloadId;

                DownloadCore.getInstance().executorSupplier.backgroundExecutor.execute(() -> new File(fileName).delete());

                manager.requestMap.remove(taskId);
            }
        }
        // The job is cancelled only if it is not cancelled already, and super.onDetach runs after
        // all the cleanup.
        final boolean isCancelled = this.coroutineJob.isCancelled();
        if (!isCancelled) {
            this.coroutineJob.cancel(null);
        }
        super.onDetach();
    }
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        getBinding().filesList.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList adapterLocalUrls = new ArrayList<>();
        // A null pendingUrls gives an empty list. A null element makes checkNotNull throw, so
        // every URL must be non-null.
        ArrayList localUrls = DownloadPageFragment.pendingUrls;
        if (localUrls != null) {
            for (String url : (ArrayList<String>) localUrls) {
                Intrinsics.checkNotNull(url);
                adapterLocalUrls.add(UrlUtils.fileName(url));
            }
        }
        final RecyclerView recyclerView = getBinding().filesList;
        final Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        recyclerView.setAdapter(new FileListAdapter(adapterLocalUrls, requireContext, this));
        ArrayList instructions = new ArrayList<>();
        // The array is copied into a list so that the pager adapter and the next button's
        // dispatcher share one list of instruction texts.
        final String[] instructionsFromResources = getResources().getStringArray(R.array.instructions);
        Intrinsics.checkNotNullExpressionValue(instructionsFromResources, "getStringArray(...)");
        for (String instruction : instructionsFromResources) {
            instructions.add(instruction);
        }
        final Context requireContext2 = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
        instructionsAdapter = new ListItemAdapter(requireContext2, instructions, 0);
        getBinding().viewPager.setAdapter(instructionsAdapter);
        getBinding().nextButton.setOnClickListener(new ClickDispatcher(0, this, instructions));
        // Null and the empty string both count as no image URL.
        final boolean imageUrlIsEmpty = DownloadPageFragment.previewImageUrl == null || DownloadPageFragment.previewImageUrl.length() == 0;
        final Picasso imageLoader = Picasso.get();
        // Both branches set the same placeholder and noFade. Loading a null path makes Picasso
        // start no request and only show the placeholder.
        if (!imageUrlIsEmpty) {
            final RequestCreator imageRequest = imageLoader.load(DownloadPageFragment.previewImageUrl);
            final Drawable previewDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.preview, null);
            // getDrawable can return null; checkNotNull turns a missing preview drawable into an
            // exception before Picasso is called.
            Intrinsics.checkNotNull(previewDrawable);
            // Only one placeholder may be set; Picasso throws if a placeholder id was given before.
            imageRequest.placeholder(previewDrawable);
            imageRequest.noFade();
            imageRequest.into(getBinding().previewImage);
        } else {
            final RequestCreator imageRequest = imageLoader.load((String) null);
            final Drawable previewDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.preview, null);
            Intrinsics.checkNotNull(previewDrawable);
            imageRequest.placeholder(previewDrawable);
            imageRequest.noFade();
            imageRequest.into(getBinding().previewImage);
        }
        getBinding().backButton.setOnClickListener(new NavigationClickListener(this, 6));
        // Each tap builds and shows a new dialog, so quick repeated taps can stack dialogs.
        getBinding().downloadButton.setOnClickListener(v -> showDownloadDialog());
    }
    /**
     * Static, so one value is shared by every instance and outlives this fragment; null or empty
     * shows only the placeholder.
     */
    public static String previewImageUrl;
    /**
     * Static and shared like previewImageUrl; it is only read when the view is created, so later
     * changes do not reach a list already shown.
     */
    public static ArrayList<String> pendingUrls;
}
