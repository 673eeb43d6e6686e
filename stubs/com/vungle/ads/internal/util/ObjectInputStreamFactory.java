// Stand-in for an internal class of the Vungle SDK (not served by any registry): makes an
// ObjectInputStream over a stream.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class ObjectInputStreamFactory {
    private ObjectInputStreamFactory() {
    }

    public static ObjectInputStream create(InputStream inputStream) throws IOException {
        return new ObjectInputStream(inputStream);
    }
}
