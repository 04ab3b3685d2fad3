/*
 * Immutable name/value pair for an HTTP header, with value equality, a matching hash and a
 * readable string form.
 */
package ads.runtime;

import android.text.TextUtils;

import java.util.Objects;

import strings.StringLengths;

public final class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || HttpHeader.class != o.getClass()) {
            return false;
        }
        HttpHeader httpHeader = (HttpHeader) o;
        // TextUtils.equals treats two nulls as equal, so headers with null names still compare
        // equal.
        return TextUtils.equals(this.name, httpHeader.name) && TextUtils.equals(this.value, httpHeader.value);
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for null, which keeps hashCode consistent with the
        // null-tolerant equals.
        return (Objects.hashCode(this.name) * 31) + Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // 20 is the length of the fixed text appended below: 12 + 7 + 1 characters.
        StringBuilder sb = new StringBuilder(StringLengths.add(this.value, StringLengths.add(this.name, 20)));
        sb.append("Header[name=");
        sb.append(this.name);
        sb.append(",value=");
        sb.append(this.value);
        sb.append("]");
        return sb.toString();
    }
}
