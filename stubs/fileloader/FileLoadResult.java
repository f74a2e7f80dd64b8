// Stand-in for the file-loader library's task outcome, which no registry serves: either the
// downloaded file or the error.
package fileloader;

import java.io.File;

/** Outcome of a background download: exactly one of file and error is set. */
public class FileLoadResult {
    public final File file;
    public final Throwable error;

    public FileLoadResult(File file) {
        this.file = file;
        this.error = null;
    }

    public FileLoadResult(Throwable error) {
        this.file = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
