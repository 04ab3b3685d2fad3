/*
 * Holds an HTTP response: status, body, headers in both map and list form, and a not-modified
 * flag. A constructor given only one header form derives the other. A map becomes a list of
 * HttpHeader entries, and a list becomes a case-insensitive TreeMap. In both directions null stays
 * null and an empty input gives an empty immutable collection. networkTimeMs is accepted by the
 * two derived-form constructors but not stored.
 */
package ads.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List<HttpHeader> headerList;
    public final boolean notModified;

    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this(statusCode, data, headers, NetworkResponse.toHeaderList(headers), notModified);
    }

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HttpHeader> headerList) {
        this(statusCode, data, NetworkResponse.toHeaderMap(headerList), headerList, notModified);
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, List<HttpHeader> headerList, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        // The list is wrapped read-only, while the map is kept exactly as passed in.
        this.headerList = headerList == null ? null : Collections.unmodifiableList(headerList);
        this.notModified = notModified;
    }

    private static List<HttpHeader> toHeaderList(Map<String, String> map) {
        List<HttpHeader> list;
        if (map == null) {
            list = null;
        } else if (map.isEmpty()) {
            // An empty map yields the shared immutable empty list rather than a new ArrayList.
            list = Collections.emptyList();
        } else {
            list = new ArrayList<HttpHeader>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                list.add(new HttpHeader(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    private static Map<String, String> toHeaderMap(List<HttpHeader> list) {
        Map<String, String> map;
        if (list == null) {
            map = null;
        } else if (list.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            // Case-insensitive keys make "Content-Type" and "content-type" one entry, and the
            // later one in the list wins.
            map = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader httpHeader : list) {
                map.put(httpHeader.name, httpHeader.value);
            }
        }
        return map;
    }
}
