/*
 * HttpRequestBuilder forwards each call to an OkHttp Request.Builder, and build wraps the result
 * for HttpClient.newCall to read through the package-private request field.
 */
package http;

import okhttp3.Request;

/**
 * A request built with {@link HttpRequestBuilder}.
 */
public final class HttpRequest {
    final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    public static final class HttpRequestBuilder {
        private final Request.Builder builder = new Request.Builder();

        public HttpRequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        /**
         * addHeader keeps earlier values under the same name, while header replaces them.
         */
        public HttpRequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public HttpRequestBuilder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public HttpRequestBuilder method(String method, FormBody body) {
            // A null FormBody passes null to OkHttp, which accepts it for GET and rejects it for
            // methods that need a body, such as POST.
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public HttpRequest build() {
            // OkHttp throws here if url was never set.
            return new HttpRequest(builder.build());
        }
    }
}
