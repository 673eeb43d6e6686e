package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LazyCopyListTest {
    @Test
    public void readsOriginalUntilFirstWriteThenWorksOnACopy() {
        List original = new ArrayList(Arrays.asList(1, 2));
        LazyCopyList list = new LazyCopyList(original);

        // before any write, changes to the original show through
        original.add(3);
        assertEquals(Arrays.asList(1, 2, 3), list);

        list.set(0, 9);
        list.add(1, 8);
        list.remove(3);
        assertEquals(Arrays.asList(9, 8, 2), list);
        assertEquals(Arrays.asList(1, 2, 3), original);

        // after the copy, the original no longer shows through
        original.add(4);
        assertEquals(3, list.size());
    }
}
