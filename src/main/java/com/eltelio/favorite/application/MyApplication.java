/*
 * Runs once when the application process starts. After the superclass setup, it starts the ads,
 * prepares the stored preferences and configures the shared OkGo client with a request logger.
 * HttpClient.post reads its token header from AppPreferences, which is initialized here.
 */
package com.eltelio.favorite.application;

import com.eltelio.favorite.ads.AdManager2;
import com.eltelio.favorite.util.AppPreferences;
import com.http.client.OkGo;
import com.http.client.interceptor.HttpLoggingInterceptor;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化广告
        AdManager2.getInstance().initAds(this);

        AppPreferences.getInstance().init(this);

        // 网络请求配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // The BODY level makes the logger write full request and response bodies under the tag
        // OkGo.
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);

        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build());

    }
}
