// Stand-in for a rating-dialog library (not served by any registry): told which button was tapped.
package ratedialog;

public interface RateDialogClickListener {
    void onPositiveButtonClick(float rating);

    void onNegativeButtonClick();
}
