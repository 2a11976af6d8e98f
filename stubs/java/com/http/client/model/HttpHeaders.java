// Small replacement for the HTTP client library's request headers class, written for this project.
package com.http.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers, one value per name (a later put replaces); null values are not sent. */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    /** The headers as an okhttp3.Headers. */
    public okhttp3.Headers toHeaders() {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
