/*
 * Checks that UnsupportedRecordFactory reports no class as a record and throws
 * UnsupportedOperationException from each of its three record-reading methods.
 */
package reflect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UnsupportedRecordFactoryTest {
    @Test
    public void knowsNoRecordAndRefusesToReadOne() throws Exception {
        UnsupportedRecordFactory factory = new UnsupportedRecordFactory();
        assertFalse(factory.isRecord(String.class));
        Runnable[] reads = {
            () -> factory.getRecordAccessor(String.class, null),
            () -> factory.getCanonicalConstructor(String.class),
            () -> factory.getComponentNames(String.class),
        };
        // Each read must throw; one that returns reaches fail and ends the test.
        for (Runnable read : reads) {
            try {
                read.run();
                fail("records are not supported");
            } catch (UnsupportedOperationException expected) {
            }
        }
    }
}
