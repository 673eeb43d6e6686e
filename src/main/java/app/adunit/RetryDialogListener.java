package app.adunit;

import android.content.DialogInterface;

/**
 * Closes the activity when the error dialog's button is clicked.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {
	public final AdActivity activity;

	public RetryDialogListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Leave the activity.
		this.activity.close();

		// The activity is told to close before the dialog is cancelled. The which argument is
		// ignored.
		dialog.cancel();
	}
}
