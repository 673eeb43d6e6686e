/*
 * Base for fullscreen ad screens. onCreate sets up a transparent, untitled, hardware-accelerated
 * window and builds a full-size container, a centered large spinner and a close button. Back
 * presses and close-button clicks both end in the subclass's close(). showErrorDialog's OK button
 * also calls close() through its listener.
 */
package app.adunit;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.core.AdSdk;

/**
 * General-purpose fullscreen activity for ad display.
 */
public abstract class AdActivity extends Activity implements View.OnClickListener {

	/**
	 * Full-size transparent root. onCreate builds it and the two views below, but does not attach
	 * them to it or set a content view.
	 */
	public RelativeLayout container = null;
	public ProgressBar progressBar;
	public CloseButton closeButton;

	public RelativeLayout.LayoutParams layoutParams;

	/**
	 * Skipped once the activity is finishing, because a dialog cannot be shown over a window that
	 * is being torn down.
	 */
	public final void showErrorDialog() {
		if (!this.isFinishing()) {
			new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
					.setMessage("An error occurred. Please try again later.")
					.setPositiveButton("OK", new RetryDialogListener(AdActivity.this))
					.create().show();
		}
	}

	/**
	 * Final and never calls super, so the framework does not finish the activity by itself; only
	 * close() decides what leaving means.
	 */
	@Override
	public final void onBackPressed() {
		this.close();
	}

	/**
	 * Hides the content. Called both when the back button is pressed,
	 * or from the close button click handler.
	 */
	public abstract void close();

	/**
	 * Registered on closeButton in onCreate, so a tap takes the same path as the back key.
	 */
	@Override
	public void onClick(View view) {
		this.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super must run first, and the window feature request that follows must come before any
		// content view is set.
		super.onCreate(savedInstanceState);

		// No title bar, fullscreen and hardware accelerated.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		// Transparent window background.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);

		container = new RelativeLayout(this);
		container.setLayoutParams(layoutParams);
		container.setBackgroundColor(Color.TRANSPARENT);

		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		progressBar.setLayoutParams(progressBarParams);

		closeButton = new CloseButton(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		AdSdk.instance.getClass();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
