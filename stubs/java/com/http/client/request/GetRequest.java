// Small replacement for the HTTP client library's GET file download, written for this project.
package com.http.client.request;

import android.os.Handler;
import android.os.Looper;

import com.http.client.callback.FileCallback;
import com.http.client.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/** A GET whose body is written to a file named after the url's last path segment. */
public class GetRequest {

    private final String url;
    private final OkHttpClient client;
    private final File dir;

    public GetRequest(String url, OkHttpClient client, File dir) {
        this.url = url;
        this.client = client;
        this.dir = dir;
    }

    /** Downloads; the callback runs on the main thread (not at all if cancelled). */
    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || dir == null) {
            final String message = httpUrl == null ? "invalid url: " + url
                    : "no application set for downloads";
            main.post(() -> callback.onError(new Response<File>(null, message)));
            return;
        }
        final File target = new File(dir, fileName(httpUrl));
        client.newCall(new Request.Builder().url(httpUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    main.post(() -> callback.onError(new Response<File>(null, message)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String error = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        error = "HTTP " + response.code() + " " + response.message();
                    } else if (body == null) {
                        error = "empty response";
                    } else {
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new IOException("cannot create " + dir);
                        }
                        try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                            sink.writeAll(body.source());
                        }
                    }
                } catch (IOException e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                    target.delete();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Response<File> result = error == null
                        ? new Response<>(target, null) : new Response<>(null, error);
                if (error == null) {
                    main.post(() -> callback.onSuccess(result));
                } else {
                    main.post(() -> callback.onError(result));
                }
            }
        });
    }

    private static String fileName(HttpUrl url) {
        List<String> segments = url.pathSegments();
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        name = name.replace('/', '_').replace('\\', '_');
        return name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name;
    }
}
