/*
 * Posts an app id and version to a fixed index endpoint and turns the reply into an Index for
 * SplashView. On success the body is parsed with Gson. On error an Index with code -1 and an empty
 * banner list is built instead. Either way the view, if still attached, gets showIndex, which lets
 * the splash move on.
 */
package com.eltelio.favorite.ui.splash;

import com.google.gson.Gson;
import com.http.client.model.HttpParams;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.bean.Index;
import com.eltelio.favorite.network.ResultCallback;

import java.util.ArrayList;

/**
 * Splash Presenter to load index
 */
public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Tag for the single request, exposed through getRequestTags.
     */
    private String[] requestKeys = new String[]
            {
                    "SplashPresenter.getIndex"
            };

    @Override
    public String[] getRequestTags() {
        return requestKeys;
    }

    public void loadIndex() {
        HttpParams params = new HttpParams();
        params.put("appid", "0x01", new boolean[0]);
        params.put("version", "1.0.2", new boolean[0]);
        getHttpClient().post("http://api.service.example/index.php/Home/Index/getApi", params, requestKeys[0], new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // Skips the call when the view has detached.
                if (getView() != null) {
                    getView().showIndex(new Gson().fromJson(s, Index.class));
                }
            }

            @Override
            public void onError(String message) {
                // A failed request still ends the wait, with an empty index whose code marks it.
                Index index = new Index();
                index.code = -1;
                // An empty list rather than null, so readers of banner can iterate it directly.
                index.banner = new ArrayList<>();
                if (getView() != null) {
                    getView().showIndex(index);
                }
            }
        });
    }
}
