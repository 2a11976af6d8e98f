// Small replacement for the HTTP client library's form parameters class, written for this project.
package com.http.client.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form parameters in insertion order. put replaces earlier values of the key unless isReplace is
 * given as false, in which case the value is added beside them. Null values are not sent.
 */
public class HttpParams {

    private final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        } else if (replace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** Every (key, value) pair in order, for building the request body. */
    public List<Map.Entry<String, String>> entries() {
        List<Map.Entry<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                if (value != null) {
                    result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
                }
            }
        }
        return result;
    }
}
