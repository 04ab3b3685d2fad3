/*
 * Checks that a TLS peer's first certificate names the hostname being connected to, using only the
 * certificate's subject alternative names. verify takes the first peer certificate and passes it
 * to verifyHostname. An IP-address hostname is compared against the IP entries, and any other
 * hostname against the DNS entries. DNS matching lowercases both sides, ignores one trailing dot
 * and allows a wildcard only as the whole leftmost label. Any SSLException from the session makes
 * verify return false.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The verifier keeps no state, so one shared instance serves all callers.
     */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * Returns IP entries first, then DNS names, each in the order the certificate lists them.
     */
    public static List<String> allSubjectNames(X509Certificate certificate) {
        // Alternative name type 7 holds IP addresses, type 2 holds DNS names
        List<String> ipAddresses = getSubjectAltNames(certificate, 7);
        List<String> altNames = getSubjectAltNames(certificate, 2);
        List<String> arr = new ArrayList<>(ipAddresses.size() + altNames.size());
        arr.addAll(ipAddresses);
        arr.addAll(altNames);
        return arr;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list whose first item is the name type as an
     * Integer and whose second is the value. Only entries of the requested type with a non-null
     * value are kept. A certificate without the extension, or one that fails to parse, yields an
     * empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> result = new ArrayList<>();
        try {
            Collection<?> entries = certificate.getSubjectAlternativeNames();
            if (entries == null) {
                return Collections.emptyList();
            }
            for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                Object o = iterator.next();
                if (o != null) {
                    List<?> entry = (List<?>) o;
                    if (entry.size() >= 2) {
                        Integer altNameType = (Integer) entry.get(0);
                        if (altNameType != null && altNameType == type) {
                            String altName = (String) entry.get(1);
                            if (altName != null) {
                                result.add(altName);
                            }
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public final boolean verifyHostname(String hostname, X509Certificate certificate) {
        if (Util.canParseAsIpAddress(hostname)) {
            // IP addresses are matched against the IP address entries only
            List<String> ipAddresses = getSubjectAltNames(certificate, 7);
            for (int i = 0, size = ipAddresses.size(); i < size; i++) {
                if (hostname.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }
            return false;
        }

        hostname = hostname.toLowerCase(Locale.US);
        Iterator iterator = getSubjectAltNames(certificate, 2).iterator();

        while (iterator.hasNext()) {
            String cn = (String) iterator.next();
            if (verifyHostnameWithWildcard(hostname, cn)) {
                return true;
            }
        }

        return false;
    }

    private boolean verifyHostnameWithWildcard(String hostname, String subjectNames) {
        int first;
        // Empty names, names starting with a dot and names ending in two dots never match.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (subjectNames != null && subjectNames.length() != 0 && !subjectNames.startsWith(".") && !subjectNames.endsWith("..")) {
                // Both sides get a trailing dot so that a.example.com and a.example.com. compare
                // as the same name.
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }

                if (!subjectNames.endsWith(".")) {
                    subjectNames = subjectNames + '.';
                }

                // Only the pattern is lowercased here; the hostname arrives lowercased from
                // verifyHostname.
                subjectNames = subjectNames.toLowerCase(Locale.US);
                if (!subjectNames.contains("*")) {
                    return hostname.equals(subjectNames);
                } else if (subjectNames.startsWith("*.") && subjectNames.indexOf('*', 1) == -1 && hostname.length() >= subjectNames.length() && !"*.".equals(subjectNames)) {
                    String suffix = subjectNames.substring(1);
                    if (!hostname.endsWith(suffix)) {
                        return false;
                    } else {
                        // The wildcard may only cover a single label
                        first = hostname.length() - suffix.length();
                        // For pattern *.example.com. and hostname a.example.com., the suffix
                        // .example.com. leaves first = 1 and no dot lies before index 1, so it
                        // matches. b.a.example.com. gives first = 3 with a dot at index 1, so it
                        // does not.
                        return first <= 0 || hostname.lastIndexOf('.', first - 1) == -1;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Index 0 of the peer chain is the peer's own certificate, the one whose names are
            // checked.
            return this.verifyHostname(hostname, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

}
