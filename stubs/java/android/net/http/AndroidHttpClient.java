/*
 * Stand-in for android.net.http.AndroidHttpClient, which is gone from the Android platform (only the
 * legacy Apache library had it, and no registry serves that). The upload code keeps one instance
 * and calls execute(); here that is handed on to Apache HttpClient 4.5 with the given user agent and
 * 60-second connect and read timeouts.
 */
package android.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.io.IOException;

public final class AndroidHttpClient {
    private static final int TIMEOUT_MS = 60 * 1000;

    private final CloseableHttpClient client;

    private AndroidHttpClient(CloseableHttpClient client) {
        this.client = client;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(TIMEOUT_MS)
                .setSocketTimeout(TIMEOUT_MS)
                .build();
        // http only: the builder's default https factory clashes with the older
        // org.apache.http.conn.ssl classes that android-all carries (NoSuchFieldError INSTANCE).
        PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
        // The platform AndroidHttpClient turned off automatic redirects and served https too; this
        // client follows redirects by HttpClientBuilder's default and has no https scheme
        // registered.
        return new AndroidHttpClient(HttpClientBuilder.create()
                .setConnectionManager(connections)
                .setUserAgent(userAgent)
                .setDefaultRequestConfig(config)
                .build());
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
