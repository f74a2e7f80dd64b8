// Stand-in for the file-loader library's download task, which no registry serves: downloads
// the loader's current request off the main thread and reports to its listeners.
package m5;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

public class a_2 extends AsyncTask<Void, Void, p5.a_2> {
    private final b_2 loader;
    private final q5.a_2 request;

    public a_2(b_2 loader) {
        this.loader = loader;
        this.request = loader.b;
    }

    @Override
    protected p5.a_2 doInBackground(Void... voids) {
        try {
            return new p5.a_2(loader.download(request));
        } catch (Throwable t) {
            return new p5.a_2(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(p5.a_2 result) {
        List<n5.a_2> listeners = b_2.finish(request);
        if (!result.isSuccess()) {
            b_2.notifyFailure(request, listeners, result.error);
            return;
        }
        if (listeners == null) {
            return;
        }
        File file = result.file;
        for (n5.a_2 listener : listeners) {
            if (listener != null) {
                listener.b(request, new p5.b_2<>(file));
            }
        }
    }
}
