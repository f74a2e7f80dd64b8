// Stand-in for the file-loader library's loader, which no registry serves: downloads a
// request's URL into the cache directory and keeps the shared running/listener state.
package m5;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class b_2 {
    /** Requests currently downloading (adds guarded by e). */
    public static final Set<q5.a_2> c = Collections.synchronizedSet(new HashSet<>());
    /** Listeners per request (guarded by f). */
    public static final Map<q5.a_2, List<n5.a_2>> d = new WeakHashMap<>();
    /** Lock for c. */
    public static final Object e = new Object();
    /** Lock for d. */
    public static final Object f = new Object();

    private final Context context;
    /** The current request. */
    public q5.a_2 b;

    public b_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Checks the current request's URL and creates its target directory. */
    public void b() {
        String url = b.url;
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new IllegalArgumentException("Unsupported URL: " + url);
        }
        File dir = new File(context.getCacheDir(), b.dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalArgumentException("Cannot create directory " + dir);
        }
    }

    /** Fails the current request: drops its state and tells its listeners on this thread. */
    public void a(Exception error) {
        notifyFailure(b, finish(b), error);
    }

    /** Removes a request from c and d; returns its listeners (maybe null). */
    static List<n5.a_2> finish(q5.a_2 request) {
        synchronized (e) {
            c.remove(request);
        }
        synchronized (f) {
            return d.remove(request);
        }
    }

    @SuppressWarnings("unchecked")
    static void notifyFailure(q5.a_2 request, List<n5.a_2> listeners, Throwable error) {
        if (listeners == null) {
            return;
        }
        for (n5.a_2 listener : listeners) {
            if (listener != null) {
                listener.a(request, error);
            }
        }
    }

    /**
     * Downloads the request's URL (blocking) to cacheDir/dirName/fileName, the name taken from the
     * URL's last path segment when fileName is empty; an existing file is kept unless overwrite.
     */
    File download(q5.a_2 request) throws IOException {
        String name = request.fileName.isEmpty()
                ? request.url.substring(request.url.lastIndexOf('/') + 1) : request.fileName;
        File target = new File(new File(context.getCacheDir(), request.dirName), name);
        if (!request.overwrite && target.length() > 0) {
            return target;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + request.url);
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                in.transferTo(out);
            }
            return target;
        } finally {
            conn.disconnect();
        }
    }
}
