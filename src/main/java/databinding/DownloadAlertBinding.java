/*
 * Wraps the inflated dialog_download layout. inflate builds the LinearLayout root without a
 * parent, and the constructor finds the texts, the progress bar and the action button once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.dialog_download. */
public final class DownloadAlertBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView topicText;
    public final TextView descriptionText;
    public final TextView statusText;
    /**
     * InstallProgressUpdater writes elapsed milliseconds here and divides them by max for the
     * percentage, so max must be the total duration in milliseconds and nonzero. For example, at
     * max 5000 a value of 2500 shows 50.
     */
    public final ProgressBar progressBar;
    public final Button actionButton;

    private DownloadAlertBinding(LinearLayout root) {
        this.root = root;
        topicText = root.findViewById(R.id.topicText);
        descriptionText = root.findViewById(R.id.descriptionText);
        statusText = root.findViewById(R.id.statusText);
        progressBar = root.findViewById(R.id.progressBar);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static DownloadAlertBinding inflate(LayoutInflater inflater) {
        return new DownloadAlertBinding((LinearLayout) inflater.inflate(R.layout.dialog_download, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
