// Stand-in for the file-loader library's response class, which no registry serves.
package fileloader;

/** A successful load result. */
public class FileResponse<T> {
    public final T body;

    public FileResponse(T body) {
        this.body = body;
    }
}
