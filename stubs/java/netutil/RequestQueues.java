package netutil;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.URI;

/**
 * Stand-in for the network library's request queue under the names the app uses; it hands on to
 * Volley, which delivers replies and failures on the main thread. When the system property
 * "backend.base" is set (for example http://127.0.0.1:8089), every request goes there instead,
 * with its path and query kept.
 */
public class RequestQueues {
    private static RequestQueues instance;
    private final Context context;
    private final RequestQueue queue;

    private RequestQueues(Context context) {
        this.context = context;
        queue = Volley.newRequestQueue(context, new HurlStack(RequestQueues::rewrite));
    }

    public static synchronized RequestQueues forContext(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new RequestQueues(app);
        return instance;
    }

    public void enqueue(Request<?> request) {
        queue.add(request);
    }

    static String rewrite(String url) {
        String base = System.getProperty("backend.base");
        if (base == null) return url;
        URI uri = URI.create(url);
        return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
