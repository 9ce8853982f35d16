// Stand-in for the cn.forward.androids.utils library (not served by any registry).
package cn.forward.androids.utils;

import java.io.Closeable;
import java.io.IOException;

public class Util {
    /** Closes the stream if there is one, ignoring errors. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
