package ads.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * headers and headerList describe the same headers. Each constructor derives whichever one it was
 * not given.
 */
public final class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List<HttpHeader> headerList;
    public final boolean notModified;

    @Deprecated
    public NetworkResponse(int i, byte[] arrby, Map<String, String> map, boolean bl, long l) {
        this(i, arrby, map, NetworkResponse.toHeaderList(map), bl);
    }

    public NetworkResponse(int i, byte[] arrby, boolean bl, long l, List<HttpHeader> list) {
        this(i, arrby, NetworkResponse.toHeaderMap(list), list, bl);
    }

    public NetworkResponse(int i, byte[] arrby, Map map, List<HttpHeader> list, boolean bl) {
        this.statusCode = i;
        this.data = arrby;
        this.headers = map;
        // The list is wrapped read-only; the map is kept as passed in.
        this.headerList = list == null ? null : Collections.unmodifiableList(list);
        this.notModified = bl;
    }

    /**
     * A null map gives null and an empty map gives an empty list, so absent and empty stay
     * distinct.
     */
    private static List<HttpHeader> toHeaderList(Map<String, String> map) {
        List<HttpHeader> list;
        if (map == null) {
            list = null;
        } else if (map.isEmpty()) {
            list = Collections.emptyList();
        } else {
            List<HttpHeader> list2;
            list = list2 = new ArrayList<HttpHeader>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                list2.add(new HttpHeader(entry.getKey(), entry.getValue()));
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
            TreeMap<String, String> treeMap;
            // Keys compare case-insensitively, so "Content-Type" and "content-type" share one
            // entry. For repeated names, the last header wins.
            map = treeMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader httpHeader : list) {
                treeMap.put(httpHeader.name, httpHeader.value);
            }
        }
        return map;
    }
}
