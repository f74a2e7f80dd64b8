// Stand-in for the file-loader library's download task, which no registry serves: downloads
// the loader's current request off the main thread and reports to its listeners.
package fileloader;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

public class FileLoadTask extends AsyncTask<Void, Void, FileLoadResult> {
    private final FileLoader loader;
    private final FileLoadRequest request;

    public FileLoadTask(FileLoader loader) {
        this.loader = loader;
        this.request = loader.request;
    }

    @Override
    protected FileLoadResult doInBackground(Void... voids) {
        try {
            return new FileLoadResult(loader.download(request));
        } catch (Throwable t) {
            return new FileLoadResult(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(FileLoadResult result) {
        List<FileRequestListener> listeners = FileLoader.finish(request);
        if (!result.isSuccess()) {
            FileLoader.notifyFailure(request, listeners, result.error);
            return;
        }
        if (listeners == null) {
            return;
        }
        File file = result.file;
        for (FileRequestListener listener : listeners) {
            if (listener != null) {
                listener.onLoad(request, new FileResponse<>(file));
            }
        }
    }
}
