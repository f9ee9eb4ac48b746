package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for NoHttp's Headers: the response code and header fields of one response, keys
 * compared without case.
 */
public class Headers {

    private final int responseCode;
    private final Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers(int responseCode, Map<String, List<String>> headerFields) {
        this.responseCode = responseCode;
        if (headerFields != null) {
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                // HttpURLConnection lists the status line under a null key
                if (entry.getKey() != null) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** getResponseCode: 0 when no response came. */
    public int n() {
        return responseCode;
    }

    /** getValues: null when the header is absent. */
    public List<String> b(String key) {
        return fields.get(key);
    }
}
