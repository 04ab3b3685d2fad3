/*
 * The Builder collects names and values in two parallel lists, and the constructor pairs them by
 * index into an okhttp3.FormBody.Builder.
 */
package http;

import java.util.ArrayList;
import java.util.List;

/**
 * A form-encoded request body: names and values in order. A null value is sent empty.
 */
public final class FormBody {
    final okhttp3.FormBody body;

    public FormBody(List<String> names, List<String> values) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // The loop runs over names, so a shorter values list throws IndexOutOfBoundsException and
        // extra values are ignored; Builder.add keeps both lists the same length.
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i) == null ? "" : values.get(i));
        }
        body = builder.build();
    }

    public static final class Builder {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        public Builder add(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        /**
         * The OkHttp body is built from the lists at this moment, so later add calls do not change
         * an already built FormBody.
         */
        public FormBody build() {
            return new FormBody(names, values);
        }
    }
}
