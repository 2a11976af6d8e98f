// Small replacement for the HTTP client library's POST request, written for this project.
package com.http.client.request;

import android.os.Handler;
import android.os.Looper;

import com.http.client.callback.StringCallback;
import com.http.client.model.HttpHeaders;
import com.http.client.model.HttpParams;
import com.http.client.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** A form-encoded POST with headers, parameters and a tag; the result comes as a String. */
public class PostRequest {

    private final String url;
    private final OkHttpClient client;
    private HttpHeaders headers;
    private HttpParams params;
    private Object tag;

    public PostRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public PostRequest headers(HttpHeaders headers) {
        this.headers = headers;
        return this;
    }

    public PostRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the request; the callback runs on the main thread (not at all if cancelled). */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entries()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build()).tag(tag);
            if (headers != null) {
                builder.headers(headers.toHeaders());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            final String message = String.valueOf(e.getMessage());
            main.post(() -> callback.onError(new Response<String>(null, message)));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    main.post(() -> callback.onError(new Response<String>(null, message)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body = null;
                String error = null;
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        error = "HTTP " + response.code() + " " + response.message();
                    } else {
                        body = responseBody == null ? "" : responseBody.string();
                    }
                } catch (IOException e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Response<String> result = new Response<>(body, error);
                if (error == null) {
                    main.post(() -> callback.onSuccess(result));
                } else {
                    main.post(() -> callback.onError(result));
                }
            }
        });
    }
}
