// Stand-in for a rating-dialog library (not served by any registry): what the dialog shows.
package ratedialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class RateDialogBuilder {
    public final Context context;
    public String title;
    public int subTitleTextColorResId;
    public Drawable icon;
    public String positiveButtonText;
    public String negativeButtonText;
    public int positiveButtonTextColorResId;
    public int negativeButtonTextColorResId;
    public int dismissButtonTextColorResId;
    public RateDialogClickListener clickListener;

    public RateDialogBuilder(Context context) {
        this.context = context;
    }
}
