// Small replacement for the HTTP client library's logging interceptor, written for this project.
package com.http.client.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** Logs requests and responses through java.util.logging under the given logger name. */
public class HttpLoggingInterceptor implements Interceptor {

    /** How much to log: BODY logs the request/response lines, headers and bodies. */
    public enum Level { BODY }

    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private volatile java.util.logging.Level logLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    /**
     * The argument is ignored here, so every request and response is always logged with headers
     * and text bodies. In OkGo this level chooses among NONE, BASIC, HEADERS and BODY detail.
     */
    public void setPrintLevel(Level level) {
        // BODY is the only level, and it logs everything.
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.logLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readString(charset(requestBody.contentType())));
            } else {
                log("(" + requestBody.contentLength() + "-byte body)");
            }
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + ms + "ms)");
        logHeaders(response.headers());
        ResponseBody body = response.body();
        if (body != null) {
            if (isText(body.contentType())) {
                ResponseBody peeked = response.peekBody(MAX_BODY);
                log(new String(peeked.bytes(), charset(body.contentType())));
            } else {
                log("(binary body of " + body.contentLength() + " bytes)");
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private void log(String message) {
        logger.log(logLevel, message);
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return type.type().equalsIgnoreCase("text") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }
}
