package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {

    public final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }


    /**
     * 1. Follow the signers from the "leaf" certificate to the trusted CA or there is no more signers
     * 2. Return the full list of the certificates in the chain, with the "root" at the end.
     *
     * @throws SSLPeerUnverifiedException when no trusted CA is found or the chain is too long.
     */
    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // The chain must not be empty, because its first element is taken as the leaf and
        // removeFirst throws on an empty deque.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        check:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If the next certificate is a trusted root, use it.
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // The trusted cert is not added a second time when the leaf itself is the trusted
                // cert.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                if (signedBy(trustedCert, trustedCert)) {
                    // The self-signed cert is a root CA. We're done.
                    return result;
                }

                // A trusted intermediate that is not self-signed keeps the walk going toward its
                // issuer. If no issuer is found later, the chain ending at it is still accepted.
                foundTrustedCertificate = true;
                continue;
            }

            // Search for the certificate in the chain that signed this certificate. This means searching
            // for a certificate whose subject and the provided certificate's issuer are equal.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (signedBy(toVerify, signingCert)) {
                    i.remove();
                    result.add(signingCert);
                    continue check;
                }
            }

            // The most-recently-signing certificate is unknown.
            if (foundTrustedCertificate) {
                return result;
            }

            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Returns {@code true} if {@code alleged} can be verified by {@code target}.
     */
    public final boolean signedBy(X509Certificate alleged, X509Certificate target) {
        // Comparing names first skips the signature check for certificates that cannot be the
        // issuer.
        if (!alleged.getIssuerDN().equals(target.getSubjectDN())) {
            return false;
        }

        try {
            alleged.verify(target.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Two cleaners are equal exactly when their trust root indexes are equal.
        return other instanceof CertificateChainCleaner
                && ((CertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
