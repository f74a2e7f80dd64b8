package o3;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameter helper.
 */
public class j30 {

    /**
     * A new mutable map holding the one entry; callers may put more.
     */
    public static Map<String, String> a(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
