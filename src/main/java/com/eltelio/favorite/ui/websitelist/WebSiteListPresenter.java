package com.eltelio.favorite.ui.websitelist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.http.client.model.HttpParams;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.network.ResultCallback;
import com.eltelio.favorite.util.AppPreferences;

public class WebSiteListPresenter extends BasePresenter<WebSiteListView> {

    /**
     * The tag is passed with the post request in checkUrl.
     */
    private String[] requestTags = {"WebSiteListPresenter.checkUrl"};

    @Override
    public String[] getRequestTags() {
        return new String[0];
    }

    /**
     * With no server URL stored, nothing is sent and the view hears of it as a failed request.
     */
    public void checkUrl(String url) {
        // The server address comes from the stored index in AppPreferences; an empty value ends
        // the check before any request is made.
        String serverUrl = AppPreferences.getInstance().getIndex().url;
        if (TextUtils.isEmpty(serverUrl)) {
            if (getView() != null) {
                getView().onAddFailed(-1);
            }
            return;
        }
        HttpParams params = new HttpParams();
        params.put("url", url, new boolean[0]);
        // The URL is posted to the server's /page/save path, and the reply decides success.
        getHttpClient().post(serverUrl + "/page/save", params, requestTags[0], new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // A reply with code 0 becomes onAddSuccess. Any other code goes to onAddFailed
                // unchanged, so the view can show it.
                SiteResponse siteResponse = new Gson().fromJson(response, SiteResponse.class);
                if (siteResponse.code == 0) {
                    if (getView() != null) {
                        getView().onAddSuccess("http://" + siteResponse.data.name, siteResponse.data.icon);
                    }
                } else {
                    if (getView() != null) {
                        getView().onAddFailed(siteResponse.code);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (getView() != null) {
                    getView().onAddFailed(-1);
                }
            }
        });
    }

    /**
     * The expected reply shape is {"code": n, "data": {"name": ..., "urlIcon": ...}}, with urlIcon
     * read into icon.
     */
    private class SiteResponse {

        @SerializedName("code")
        public int code;
        @SerializedName("data")
        public SiteData data;

        class SiteData {
            @SerializedName("name")
            public String name;
            @SerializedName("urlIcon")
            public String icon;
        }

    }

}
