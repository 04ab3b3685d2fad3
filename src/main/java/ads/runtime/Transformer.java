/*
 * Transforms one byte array into another, and may fail with a security exception.
 */
package ads.runtime;

import java.security.GeneralSecurityException;

public interface Transformer {
    byte[] transform(byte[] bArr) throws GeneralSecurityException;
}
