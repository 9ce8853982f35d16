/*
 * Holds one lazily created instance with two Retrofit clients for the same server. One has a 30 s
 * read timeout for API calls and one has no read timeout for downloads. Both use Gson for bodies
 * and RxJava2 for call results. Each client is built on first request and dropped whenever
 * AppConfig.Network_Url differs from the address it was built for. The token is read per request,
 * so a new login applies without rebuilding.
 */
package com.cg.baseproject.request.retrofit;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the app's server (AppConfig.Network_Url, read when a client is built,
 * so after start-up). Every request carries the user's token in the header "token".
 */
public class RetrofitRequestManager {

    private static RetrofitRequestManager instance;

    /**
     * Null at first, so the first call builds a client.
     */
    private String baseUrl;
    private Retrofit retrofit;
    private Retrofit downloadRetrofit;

    private RetrofitRequestManager() {
    }

    public static synchronized RetrofitRequestManager getInstance() {
        if (instance == null) {
            instance = new RetrofitRequestManager();
        }
        return instance;
    }

    /**
     * @param isDownload true for file downloads: no read timeout
     */
    public synchronized Retrofit getRetrofit(boolean isDownload) {
        // Built again when the server address has changed since.
        if (!AppConfig.Network_Url.equals(baseUrl)) {
            // Both clients are dropped, not just the one asked for, so neither keeps the old
            // address.
            baseUrl = AppConfig.Network_Url;
            retrofit = null;
            downloadRetrofit = null;
        }
        if (isDownload) {
            if (downloadRetrofit == null) {
                // In OkHttp a read timeout of 0 means none.
                downloadRetrofit = build(0);
            }
            return downloadRetrofit;
        }
        if (retrofit == null) {
            retrofit = build(30);
        }
        return retrofit;
    }

    private Retrofit build(int readTimeoutSeconds) {
        // Both clients wait at most 15 s to connect.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any existing "token" header; a null token is sent as
                        // an empty string.
                        return chain.proceed(chain.request().newBuilder()
                                .header("token", StringUtils.nullToEmpty(UserMgr.getInstance().getToken()))
                                .build());
                    }
                })
                .build();
        // Retrofit rejects a base URL that does not end with "/", so Network_Url must end with
        // one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
