// Stand-in for the file-loader library's listener interface, which no registry serves.
package n5;

/** Told about the outcome of a download request. */
public interface a_2<T> {
    /** Success: the response holds the loaded value. */
    void b(q5.a_2 request, p5.b_2<T> response);

    /** Failure. */
    void a(q5.a_2 request, Throwable error);
}
