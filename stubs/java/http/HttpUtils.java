// Stands in for OkHttp 3's Util.VERIFY_AS_IP_ADDRESS: matches IPv4 and IPv6 literals.
package http;

import java.util.regex.Pattern;

public final class HttpUtils {
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
