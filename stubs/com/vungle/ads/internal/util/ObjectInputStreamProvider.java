// Stand-in for an internal interface of the Vungle SDK (not served by any registry): provides the
// ObjectInputStream that reads a stored object.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public interface ObjectInputStreamProvider {
    ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException;
}
