package com.eltelio.favorite.network;

import com.a.a.c.c;
import com.http.client.model.HttpParams;
import com.eltelio.favorite.util.AppPreferences;

import java.io.File;

public class HttpClient {

    /**
     * Each post sends the stored token in a "token" header. The tag should match a string from the
     * presenter's getRequestTags, which detachView passes on.
     */
    public void post(String url, HttpParams params, final String tag, final ResultCallback callback){

        com.a.a.i.a_2 headers = new com.a.a.i.a_2();
        headers.a("token", AppPreferences.getInstance().getToken());

        ((com.a.a.j.b) ((com.a.a.j.b) ((com.a.a.j.b) com.a.a.a_2.b(url)
                .a(headers)).a(params))
                .a((Object) tag))
                .a(new com.a.a.c.d() {
                    @Override
                    public void c(com.a.a.i.d<String> response) {
                        callback.onSuccess(response.b());
                    }

                    @Override
                    public void b(com.a.a.i.d<String> response) {
                        callback.onError(response.a());
                    }
                });
    }

    /**
     * Downloads send no token header and no tag.
     */
    public void download(String url, final ResultCallback callback){
        com.a.a.a_2.a(url).a(new c() {
            @Override
            public void c(com.a.a.i.d<File> response) {
                callback.onFileDownloaded(response.b());
            }

            @Override
            public void b(com.a.a.i.d<File> response) {
                callback.onError(response.a());
            }
        });
    }

}
