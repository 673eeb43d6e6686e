/*
 * Checks that ViewCollector appends each DivView it collects to the list it was given, in the
 * order collected.
 */
package gallery;

import static org.junit.Assert.assertEquals;

import holders.DivView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ViewCollectorTest {
    @Test
    public void appendsEachVisitedViewToTheGivenList() {
        ArrayList views = new ArrayList();
        DivView first = new DivView() { };
        DivView second = new DivView() { };
        ViewCollector collector = new ViewCollector(views);
        collector.collect(first);
        collector.collect(second);
        // The caller's own list is filled.
        assertEquals(Arrays.asList(first, second), views);
    }
}
