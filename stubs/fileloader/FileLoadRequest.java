// Stand-in for the file-loader library's request class, which no registry serves: describes
// one URL to download into the app's cache.
package fileloader;

import java.util.Objects;

/** A download request; two requests for the same URL and directory are the same key. */
public class FileLoadRequest {
    public final String url;
    /** Sub-directory of the cache directory that receives the file. */
    public final String dirName;
    /** Target file name; empty means "take the name from the URL". */
    public final String fileName;
    /** When false, an existing non-empty file is reused instead of downloaded again. */
    public final boolean overwrite;
    /** The listener told about the outcome. */
    public final FileRequestListener listener;

    public FileLoadRequest(String url, String dirName, int fileType, int priority, Object tag,
                           String fileName, boolean overwrite, FileRequestListener listener) {
        this.url = url;
        this.dirName = dirName;
        this.fileName = fileName;
        this.overwrite = overwrite;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileLoadRequest)) {
            return false;
        }
        FileLoadRequest other = (FileLoadRequest) o;
        return Objects.equals(url, other.url) && Objects.equals(dirName, other.dirName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, dirName);
    }
}
