/*
 * Holds the attached view and an HttpClient of its own. detachView cancels, through OkGo, every
 * request tagged with a string from getRequestTags, and then drops the view.
 */
package com.eltelio.favorite.base;

import com.eltelio.favorite.network.HttpClient;
import com.http.client.OkGo;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    private HttpClient httpClient;

    public BasePresenter(){
        httpClient = new HttpClient();
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }


    public void detachView() {
        // A null tag array skips the cancellation.
        if (getRequestTags() != null){
            for (String tag : getRequestTags()) {
                OkGo.getInstance().cancelTag(tag);
            }
        }
        this.view = null;
    }

    public HttpClient getHttpClient(){
        return httpClient;
    }

    public abstract String[] getRequestTags();
}
