// Small replacement for the HTTP client library's form parameters class, written for this project.
package com.http.client.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Form parameters in insertion order, one value per key; null values are not sent. */
public class HttpParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        params.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** Every (key, value) pair with a value, in order, for building the request body. */
    public List<Map.Entry<String, String>> entries() {
        List<Map.Entry<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.add(entry);
            }
        }
        return result;
    }
}
