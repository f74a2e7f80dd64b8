// Stand-in for the file-loader library's listener interface, which no registry serves.
package fileloader;

/** Told about the outcome of a download request. */
public interface FileRequestListener<T> {
    /** Success: the response holds the loaded value. */
    void onLoad(FileLoadRequest request, FileResponse<T> response);

    /** Failure. */
    void onError(FileLoadRequest request, Throwable error);
}
