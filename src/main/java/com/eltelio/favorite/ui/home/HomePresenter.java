/*
 * Sends the home screen's network requests and hands the results to the attached HomeView. Both
 * loadPictures and loginUser read the base URL from AppPreferences and return without a request
 * when it is empty. A successful login stores the returned token and then asks for the first page
 * of pictures. Each callback checks getView() first, because the view may be gone by the time a
 * response arrives.
 */
package com.eltelio.favorite.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.http.client.model.HttpParams;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.bean.Quotes;
import com.eltelio.favorite.bean.User;
import com.eltelio.favorite.network.ResultCallback;
import com.eltelio.favorite.util.AppPreferences;

import java.io.File;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Index 0 tags picture requests and index 1 tags the user request; getRequestTags hands out
     * this same array.
     */
    private String[] tags = {"HomePresenter.getPictures", "HomePresenter.getUser"};
    @Override
    public String[] getRequestTags() {
        return tags;
    }


    public void loadPictures(int page){
        String url= AppPreferences.getInstance().getIndex().url;
        if (TextUtils.isEmpty(url)){
            return;
        }
        HttpParams params = new HttpParams();
        // Pages hold 20 items, so page 2 asks for offset 40 with limit 20.
        params.put("offset", page*20, new boolean[0]);
        params.put("limit", 20, new boolean[0]);
        getHttpClient().post(url+"/photo/get", params, tags[0], new ResultCallback(){
            @Override
            public void onSuccess(String result) {
                Quotes quote = new Gson().fromJson(result, Quotes.class);
                if (getView() != null) {
                    getView().showQuotes(quote.getData());
                }
            }
        });
    }

    public void loginUser(){
        String url= AppPreferences.getInstance().getIndex().url;
        if (TextUtils.isEmpty(url)){
            return;
        }
        HttpParams params = new HttpParams();
        // Name and password both take the stored Android ID.
        params.put("name", AppPreferences.getInstance().getAndroidId(), new boolean[0]);
        params.put("password", AppPreferences.getInstance().getAndroidId(), new boolean[0]);
        getHttpClient().post(url+"/user/create", params, tags[1], new ResultCallback(){
            @Override
            public void onSuccess(String result) {
                User user = new Gson().fromJson(result, User.class);
                // The response's data field is saved as the token before the first page, page 0,
                // is requested.
                AppPreferences.getInstance().setToken(user.getData());
                loadPictures(0);
            }
        });
    }

    public void downloadFile(String url, final int position){
        // Unlike the other two requests, this skips the base-URL check and passes no tag; position
        // is carried through so showFile knows which row the file belongs to.
        getHttpClient().download(url, new ResultCallback() {
            @Override
            public void onError(String msg) {
                if (getView()!=null){
                    getView().showError();
                }
            }

            @Override
            public void onFileDownloaded(File file) {
                if (getView() != null) {
                    getView().showFile(file, position);
                }
            }
        });
    }
}
