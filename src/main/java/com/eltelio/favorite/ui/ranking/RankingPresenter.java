/*
 * Fetches one page of rankings from the host URL stored in the AppPreferences index, posting
 * offset, limit and language. The parsed list goes to the attached RankingView. The request
 * carries a tag from requestKeys, which getRequestTags exposes to BasePresenter. When no host is
 * stored, or the reply fails to parse, the view receives no call.
 */
package com.eltelio.favorite.ui.ranking;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.http.client.model.HttpParams;
import com.eltelio.favorite.base.BasePresenter;
import com.eltelio.favorite.bean.Ranking;
import com.eltelio.favorite.network.ResultCallback;
import com.eltelio.favorite.util.AppPreferences;

import java.util.List;

/**
 * Ranking Presenter to load rankings
 */
public class RankingPresenter extends BasePresenter<RankingView> {

    /**
     * One tag for the single request type; loadRankings uses index 0.
     */
    private String[] requestKeys = new String[]
            {
                    "RankingPresenter.getRanking"
            };

    @Override
    public String[] getRequestTags() {
        return requestKeys;
    }

    public void loadRankings(int page) {
        String host = AppPreferences.getInstance().getIndex().url;
        // Without a host URL no request is made, and the view is never called back.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        HttpParams params = new HttpParams();
        // Page size is fixed at 20. Page 0 asks for entries from offset 0, and page 3 from offset
        // 60.
        params.put("offset", page * 20, new boolean[0]);
        params.put("limit", 20, new boolean[0]);
        params.put("language", AppPreferences.getInstance().getLanguage(), new boolean[0]);
        getHttpClient().post(host + "/page/list", params, requestKeys[0], new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    RankingResponse response = new Gson().fromJson(s, RankingResponse.class);
                    // If the view detached while the request ran, the result is dropped.
                    if (getView() != null) {
                        getView().showRankings(response.rankings);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gson maps the JSON field data onto rankings and ignores other fields.
     */
    private class RankingResponse {
        @SerializedName("data")
        public List<Ranking> rankings;
    }
}
