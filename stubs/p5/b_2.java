// Stand-in for the file-loader library's response class, which no registry serves.
package p5;

/** A successful load result. */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
