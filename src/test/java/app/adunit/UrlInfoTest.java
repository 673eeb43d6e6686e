/*
 * Checks how UrlInfo derives host: the scheme plus the text up to the next slash, the whole url
 * when no slash follows, and null for a null url.
 */
package app.adunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlInfoTest {
    @Test
    public void hostIsTheTextUpToTheFirstSlashAfterTheScheme() {
        UrlInfo info = new UrlInfo("placement", "https://ws.example.test/placements/x?y=1");
        assertEquals("https://ws.example.test", info.host);
        assertEquals("placement", info.tag);

        info.setUrl("https://ws.example.test");
        assertEquals("https://ws.example.test", info.host);

        // An empty URL leaves the host as it was.
        info.setUrl("");
        // rawUrl takes the empty value even though host keeps the old one.
        assertEquals("", info.rawUrl);
        assertEquals("https://ws.example.test", info.host);
        assertNull(new UrlInfo("p", null).host);
    }
}
