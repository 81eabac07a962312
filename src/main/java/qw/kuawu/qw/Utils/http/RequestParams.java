package qw.kuawu.qw.Utils.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a POST, in the order they were put; a value may be null.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void putString(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> toParams() {
        return params;
    }
}
