/*
 * Stand-in for Android's android.net.http.AndroidHttpClient (org.apache.http.legacy), which the
 * android-all jar no longer holds. Only the members the app calls: newInstance(userAgent) and close().
 */

package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * Stand-in for Android's android.net.http.AndroidHttpClient (org.apache.http.legacy), which the
 * android-all jar no longer holds. Only the members the app calls: newInstance(userAgent) and close().
 */
public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient() {
        super();
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
