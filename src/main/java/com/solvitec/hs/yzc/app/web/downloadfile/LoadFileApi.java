/*
 * Retrofit interface whose single GET fetches the absolute URL passed in and returns the raw
 * response body.
 */
package com.solvitec.hs.yzc.app.web.downloadfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    /**
     * 下载pdf文件
     */
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
