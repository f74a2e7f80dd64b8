/*
 * Receives a response string once a listener has handled it.
 */
package app.data;

public interface UrlCallback {
    void accept(String response);
}
