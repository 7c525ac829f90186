/*
 * Closes an input stream and logs any IOException from close at WARNING level instead of throwing
 * it; a null stream is ignored. closeQuietly always passes true to the private close. close
 * rethrows only when that flag is false.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Closeables {

    public static final Logger logger = Logger.getLogger(Closeables.class.getName());

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        try {
            close(inputStream, true);
        } catch (IOException impossible) {
            // close with the flag set to true never rethrows, so this catch only satisfies the
            // checked-exception rule.
            throw new AssertionError(impossible);
        }
    }

    private static void close(@NullableDecl Closeable closeable, boolean swallowIOException) throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (swallowIOException) {
                logger.logp(
                        Level.WARNING,
                        "com.google.common.io.Closeables",
                        "close",
                        "IOException thrown while closing Closeable.",
                        e);
            } else {
                throw e;
            }
        }
    }
}
