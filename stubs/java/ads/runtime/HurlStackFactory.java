// Stand-in for the network queue's connection factory: HttpURLConnection.
package ads.runtime;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HurlStackFactory {
    public HttpURLConnection open(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
