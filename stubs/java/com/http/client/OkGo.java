// Small replacement for the HTTP client library's global entry point, written for this project.
package com.http.client;

import android.app.Application;

import com.http.client.request.GetRequest;
import com.http.client.request.PostRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** The one global instance: holds the application and the OkHttpClient, makes requests. */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application application;
    private OkHttpClient client;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application application) {
        this.application = application;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        synchronized (this) {
            this.client = client;
        }
        return this;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient current = client();
        for (Call call : current.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** A form POST to this url. */
    public static PostRequest post(String url) {
        return new PostRequest(url, INSTANCE.client());
    }

    /** A GET that downloads this url to a file. */
    public static GetRequest get(String url) {
        return new GetRequest(url, INSTANCE.client(), INSTANCE.downloadDir());
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** "download" under the external files dir, or under the files dir; null before init. */
    private File downloadDir() {
        Application app = application;
        if (app == null) {
            return null;
        }
        File base = app.getExternalFilesDir(null);
        if (base == null) {
            base = app.getFilesDir();
        }
        return new File(base, "download");
    }
}
