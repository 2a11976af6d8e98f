// Small replacement for the HTTP client library's global entry point, written for this project.
package com.a.a;

import android.app.Application;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** The one global instance: holds the application and the OkHttpClient, makes requests. */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private Application application;
    private OkHttpClient client;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(Application application) {
        this.application = application;
        return this;
    }

    public a_2 a(OkHttpClient client) {
        synchronized (this) {
            this.client = client;
        }
        return this;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void a(Object tag) {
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
    public static com.a.a.j.b b(String url) {
        return new com.a.a.j.b(url, INSTANCE.client());
    }

    /** A GET that downloads this url to a file. */
    public static com.a.a.j.a a(String url) {
        return new com.a.a.j.a(url, INSTANCE.client(), INSTANCE.downloadDir());
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** "download" under the external files dir, or under the files dir; null before a(Application). */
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
