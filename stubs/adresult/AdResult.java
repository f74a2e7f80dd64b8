// Stand-in for the ads SDK's load error, which no registry serves.
package adresult;

/** An ad load outcome: a code and a message. */
public class AdResult {
    public final int code;
    public final String message;

    public AdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
