/*
 * Checks that each attribute array in ResourceAttributes is strictly ascending, as
 * obtainStyledAttributes expects, and that the text-appearance array starts with android:textSize.
 */
package attrs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResourceAttributesTest {
    @Test
    public void everyArrayIsInAscendingOrderAsObtainStyledAttributesNeeds() {
        int[][] arrays = {
            ResourceAttributes.layoutAttrs, ResourceAttributes.itemAttrs, ResourceAttributes.bannerAttrs,
            ResourceAttributes.dividerAttrs, ResourceAttributes.stateAttrs, ResourceAttributes.textAppearanceAttrs
        };
        for (int[] array : arrays) {
            for (int i = 1; i < array.length; i++) {
                // Strict less-than also rules out duplicate attributes.
                assertTrue(array[i - 1] < array[i]);
            }
        }
        // android:textSize heads the text-appearance attributes
        assertTrue(ResourceAttributes.textAppearanceAttrs[0] == android.R.attr.textSize);
    }
}
