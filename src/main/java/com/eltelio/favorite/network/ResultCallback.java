/*
 * Every method has an empty default, so an implementer overrides only the outcomes it handles.
 */
package com.eltelio.favorite.network;

import java.io.File;

public interface ResultCallback {

    //普通网络请求返回String数据
    default void onSuccess(String response){

    }

    //下载文件返回File
    default void onFileDownloaded(File response){

    }

    default void onError(String message){

    }
}
