// Stands in for okhttp3.internal.tls.BasicTrustRootIndex: a TrustRootFinder over trusted CA certificates.
package app.tls;

import java.security.cert.X509Certificate;

import okhttp3.internal.tls.BasicTrustRootIndex;

public final class TrustedCertificates implements TrustRootFinder {
    private final BasicTrustRootIndex index;

    public TrustedCertificates(X509Certificate... caCerts) {
        this.index = new BasicTrustRootIndex(caCerts);
    }

    @Override
    public X509Certificate findTrustedIssuer(X509Certificate cert) {
        return index.findByIssuerAndSignature(cert);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrustedCertificates && ((TrustedCertificates) other).index.equals(index);
    }

    @Override
    public int hashCode() {
        return index.hashCode();
    }
}
