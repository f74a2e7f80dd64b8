/*
 * Checked exception that carries an int code together with the exception that caused it.
 */
package app.error;

public class ApiException extends Exception {
    public final int code;
    public ApiException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
