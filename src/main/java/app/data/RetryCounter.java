/*
 * Holds one static retry count, shared across the whole process, starting at zero.
 */
package app.data;

public class RetryCounter {
    public static int retryCount = 0;
}
