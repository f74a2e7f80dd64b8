// Stand-in for the file-loader library's loader, which no registry serves: downloads a
// request's URL into the cache directory and keeps the shared running/listener state.
package fileloader;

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

public class FileLoader {
    /** Requests currently downloading (adds guarded by runningLock). */
    public static final Set<FileLoadRequest> runningRequests =
            Collections.synchronizedSet(new HashSet<>());
    /** Listeners per request (guarded by listenersLock). */
    public static final Map<FileLoadRequest, List<FileRequestListener>> requestListeners =
            new WeakHashMap<>();
    /** Lock for runningRequests. */
    public static final Object runningLock = new Object();
    /** Lock for requestListeners. */
    public static final Object listenersLock = new Object();

    private final Context context;
    /** The current request. */
    public FileLoadRequest request;

    public FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Checks the current request's URL and creates its target directory. */
    public void checkRequest() {
        String url = request.url;
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new IllegalArgumentException("Unsupported URL: " + url);
        }
        File dir = new File(context.getCacheDir(), request.dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalArgumentException("Cannot create directory " + dir);
        }
    }

    /** Fails the current request: drops its state and tells its listeners on this thread. */
    public void fail(Exception error) {
        notifyFailure(request, finish(request), error);
    }

    /**
     * Removes a request from runningRequests and requestListeners; returns its listeners (maybe
     * null).
     */
    static List<FileRequestListener> finish(FileLoadRequest request) {
        synchronized (runningLock) {
            runningRequests.remove(request);
        }
        synchronized (listenersLock) {
            return requestListeners.remove(request);
        }
    }

    @SuppressWarnings("unchecked")
    static void notifyFailure(FileLoadRequest request, List<FileRequestListener> listeners,
                              Throwable error) {
        if (listeners == null) {
            return;
        }
        for (FileRequestListener listener : listeners) {
            if (listener != null) {
                listener.onError(request, error);
            }
        }
    }

    /**
     * Downloads the request's URL (blocking) to cacheDir/dirName/fileName, the name taken from the
     * URL's last path segment when fileName is empty; an existing file is kept unless overwrite.
     */
    File download(FileLoadRequest request) throws IOException {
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
