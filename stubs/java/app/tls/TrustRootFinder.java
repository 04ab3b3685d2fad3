// Stands in for okhttp3.internal.tls.TrustRootIndex: the trusted CA that issued and signed a certificate.
package app.tls;

import java.security.cert.X509Certificate;

public interface TrustRootFinder {
    /** The trusted CA whose subject is the cert's issuer and whose key verifies it, else null. */
    X509Certificate findTrustedIssuer(X509Certificate cert);
}
