/*
 * Builds a three-level certificate set once (a root authority, an intermediate signed by it, a
 * leaf signed by the intermediate), then checks hostname matching against the leaf's subject
 * alternative names and chain cleaning against different trust roots.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.BasicTrustRootIndex;
import okhttp3.tls.HeldCertificate;
import org.junit.Test;

public class TlsTest {
    /**
     * certificateAuthority(1) lets the root have one intermediate authority below it, while the
     * intermediate's 0 lets it sign only end certificates.
     */
    static final HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(1).commonName("root").build();
    static final HeldCertificate inter = new HeldCertificate.Builder().certificateAuthority(0).commonName("inter")
            .signedBy(root).build();
    /**
     * The leaf carries one wildcard DNS name, one exact DNS name and one IP address, one of each
     * kind the verifier is tested on.
     */
    static final HeldCertificate leaf = new HeldCertificate.Builder().commonName("leaf")
            .addSubjectAlternativeName("*.example.com").addSubjectAlternativeName("api.test.org")
            .addSubjectAlternativeName("10.1.2.3").signedBy(inter).build();

    @Test
    public void hostnameMatchesDnsAndIpNamesAndOneLabelWildcards() {
        CertificateHostnameVerifier verifier = CertificateHostnameVerifier.INSTANCE;
        X509Certificate cert = leaf.certificate();
        assertTrue(verifier.verifyHostname("www.example.com", cert));
        // A wildcard stands for exactly one label, so neither the bare parent domain nor a name
        // with two extra labels matches.
        assertFalse(verifier.verifyHostname("example.com", cert));
        assertFalse(verifier.verifyHostname("a.b.example.com", cert));
        // Case and a trailing root dot are ignored for DNS names.
        assertTrue(verifier.verifyHostname("API.Test.org.", cert));
        assertFalse(verifier.verifyHostname("test.org", cert));
        assertTrue(verifier.verifyHostname("10.1.2.3", cert));
        assertFalse(verifier.verifyHostname("10.1.2.4", cert));
    }

    @Test
    public void chainIsCleanedUpToATrustedCertificate() throws Exception {
        HeldCertificate stranger = new HeldCertificate.Builder().certificateAuthority(0).commonName("stranger").build();
        List<Certificate> full = Arrays.asList(leaf.certificate(), inter.certificate(), root.certificate());

        CertificateChainCleaner cleaner = new CertificateChainCleaner(new BasicTrustRootIndex(root.certificate()));
        // Only the leaf and the intermediate are sent, and the cleaned chain ends with the trusted
        // root appended.
        assertEquals(full, cleaner.clean(Arrays.asList(leaf.certificate(), inter.certificate()), "www.example.com"));
        // An unrelated certificate in the middle of the sent list is left out of the result.
        assertEquals(full, cleaner.clean(
                Arrays.asList(leaf.certificate(), stranger.certificate(), inter.certificate()), "www.example.com"));

        // A trusted intermediate ends the chain when its issuer is unknown.
        CertificateChainCleaner byIntermediate = new CertificateChainCleaner(new BasicTrustRootIndex(inter.certificate()));
        assertEquals(full.subList(0, 2), byIntermediate.clean(Arrays.asList(leaf.certificate()), "www.example.com"));

        // With only the stranger trusted, no link of the chain reaches a trust root, so cleaning
        // throws.
        try {
            new CertificateChainCleaner(new BasicTrustRootIndex(stranger.certificate()))
                    .clean(Arrays.asList(leaf.certificate(), inter.certificate()), "www.example.com");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().startsWith("Failed to find a trusted cert that signed"));
        }
    }
}
