/*
 * Thin wrapper over OkGo that turns its callbacks into ResultCallback calls. post sends form
 * parameters with the stored token as a header and with a tag that BasePresenter.detachView can
 * later cancel. download issues an untagged GET and passes the saved File on. On success the
 * response body is delivered, and on failure the response message.
 */
package com.eltelio.favorite.network;

import com.http.client.OkGo;
import com.http.client.callback.FileCallback;
import com.http.client.callback.StringCallback;
import com.http.client.model.HttpHeaders;
import com.http.client.model.HttpParams;
import com.http.client.model.Response;
import com.eltelio.favorite.util.AppPreferences;

import java.io.File;

public class HttpClient {

    public void post(String url, HttpParams params, final String tag, final ResultCallback callback){

        HttpHeaders headers = new HttpHeaders();
        // The token is read at call time, so each request carries whatever value AppPreferences
        // holds at that moment.
        headers.put("token", AppPreferences.getInstance().getToken());

        OkGo.post(url)
                .headers(headers).params(params)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callback.onError(response.message());
                    }
                });
    }

    public void download(String url, final ResultCallback callback){
        // Without a tag, this download is not cancelled by detachView.
        OkGo.get(url).execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                callback.onFileDownloaded(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(response.message());
            }
        });
    }

}
