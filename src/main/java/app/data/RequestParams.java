/*
 * Starts request parameter maps from one entry.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameter helper.
 */
public class RequestParams {

    /**
     * A new mutable map holding the one entry; callers may put more.
     */
    public static Map<String, String> of(String key, String value) {
        // A HashMap keeps no key order, and putting the same key again replaces its value.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
