/*
 * Holds arrays of attribute resource ids that mix platform android.R.attr constants with app ids
 * written as literal numbers. Such arrays are passed to obtainStyledAttributes. The position of an
 * id in its array is the index used to read its value from the returned TypedArray.
 */
package attrs;

public abstract class ResourceAttributes {

    /**
     * Every array here lists its ids in ascending numeric order, with platform ids before app ids.
     * Inserting an id shifts the index of each id after it.
     */
    public static final int[] layoutAttrs = {
            android.R.attr.gravity,
            2130968643,
            2130968644,
            2130969178
    };

    public static final int[] itemAttrs = {
            2130969699,
            2130969701,
            2130969712,
            2130969713,
            2130969724,
            2130969725,
            2130969731
    };

    public static final int[] bannerAttrs = {2130969018, 2130969019};

    public static final int[] dividerAttrs = {android.R.attr.gravity, android.R.attr.columnCount};

    public static final int[] stateAttrs = {
            2130969698,
            2130969700,
            2130969702,
            2130969703,
            2130969704,
            2130969705,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969710,
            2130969711,
            2130969714,
            2130969715,
            2130969716,
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969722,
            2130969723,
            2130969727,
            2130969728,
            2130969730,
            2130969732,
            2130969733
    };

    /**
     * Platform ids fill indexes 0 to 11, and the app ids start at index 12.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            2130969117,
            2130969126,
            2130969739,
            2130969794
    };
}
