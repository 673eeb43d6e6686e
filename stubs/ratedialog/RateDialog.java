// Stand-in for a rating-dialog library (not served by any registry): an AlertDialog with the
// builder's icon, title, a RatingBar and two buttons that report to its click listener.
package ratedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.RatingBar;

public final class RateDialog {
    private final AlertDialog dialog;
    private final RateDialogBuilder builder;

    public RateDialog(Context context, RateDialogBuilder builder) {
        this.builder = builder;
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        dialog = new AlertDialog.Builder(context)
                .setIcon(builder.icon)
                .setTitle(builder.title)
                .setView(ratingBar)
                .setPositiveButton(builder.positiveButtonText,
                        (d, which) -> builder.clickListener.onPositiveButtonClick(ratingBar.getRating()))
                .setNegativeButton(builder.negativeButtonText, (d, which) -> builder.clickListener.onNegativeButtonClick())
                .create();
    }

    public void show() {
        dialog.show();
        Context context = dialog.getContext();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(builder.positiveButtonTextColorResId));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(builder.negativeButtonTextColorResId));
    }
}
