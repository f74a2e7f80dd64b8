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
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class b_2 {
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 30000;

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
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** Checks the current request and creates its target directory. */
    public void b() {
        q5.a_2 request = this.b;
        if (request == null) {
            throw new IllegalArgumentException("File request should not be null");
        }
        String url = request.url;
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("File request URL should not be empty");
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            throw new IllegalArgumentException("Unsupported URL: " + url);
        }
        File dir = targetDir(request);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalArgumentException("Cannot create directory " + dir);
        }
    }

    /** Fails the current request: drops its state and tells its listeners on this thread. */
    public void a(Exception error) {
        q5.a_2 request = this.b;
        if (request == null) {
            return;
        }
        List<n5.a_2> listeners = finish(request);
        notifyFailure(request, listeners, error);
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

    /** The directory the request's file goes to. */
    public File targetDir(q5.a_2 request) {
        String dirName = request.dirName == null ? "" : request.dirName;
        return new File(context.getCacheDir(), dirName);
    }

    /** The file the request's download is written to. */
    public File targetFile(q5.a_2 request) {
        String name = request.fileName;
        if (name == null || name.isEmpty()) {
            name = nameFromUrl(request.url);
        }
        return new File(targetDir(request), name);
    }

    /** Last path segment of the URL (decoded), or "download" when there is none. */
    static String nameFromUrl(String url) {
        String path;
        try {
            path = new URL(url).getPath();
        } catch (IOException ex) {
            path = "";
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            // "+" is literal in a path, so protect it from form decoding.
            name = URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
            // keep the raw name
        }
        // Keep the name inside the target directory.
        name = name.replace('/', '_').replace('\\', '_');
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "download";
        }
        return name;
    }

    /** Downloads the current request (blocking); returns the target file. */
    public File download() throws IOException {
        return download(this.b);
    }

    /** Downloads the request's URL to its target file (blocking); returns the file. */
    public File download(q5.a_2 request) throws IOException {
        File target = targetFile(request);
        if (!request.overwrite && target.isFile() && target.length() > 0) {
            return target;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        HttpURLConnection conn = open(request.url);
        File temp = new File(dir, target.getName() + ".part");
        try {
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            return target;
        } finally {
            conn.disconnect();
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    /** Opens a GET connection, following redirects (also across http/https); requires 200. */
    private static HttpURLConnection open(String url) throws IOException {
        URL current = new URL(url);
        for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
            HttpURLConnection conn = (HttpURLConnection) current.openConnection();
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return conn;
            }
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            boolean redirect = code == HttpURLConnection.HTTP_MOVED_PERM
                    || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER
                    || code == 307 || code == 308;
            if (!redirect || location == null) {
                throw new IOException("HTTP " + code + " for " + current);
            }
            current = new URL(current, location);
            String protocol = current.getProtocol();
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                throw new IOException("Unsupported redirect to " + current);
            }
        }
        throw new IOException("Too many redirects for " + url);
    }
}
