/*
 * Network side of the file download. loadPdfFile builds a Retrofit instance on the shared
 * OkHttpClient and enqueues the GET, so the request runs in the background. Retrofit later calls
 * the caller's Callback with the response or the failure.
 */
package com.solvitec.hs.yzc.app.web.downloadfile;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>description：下载文件 网络层
 */
public class LoadFileModel {

    /**
     * Built once and reused by every call, with 120 seconds each to connect, read and write.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {

        // Retrofit requires a base URL, but an absolute @Url argument replaces it, so the request
        // goes to the URL passed in.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LoadFileApi loadFileApi = retrofit.create(LoadFileApi.class);

        // With a null or empty URL nothing is sent, and the callback gets neither onResponse nor
        // onFailure.
        if (!TextUtils.isEmpty(url)) {
            Call<ResponseBody> call = loadFileApi.loadPdfFile(url);
            call.enqueue(callback);
        }
    }
}
