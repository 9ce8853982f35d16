/*
 * Singleton that starts a file download and reports how far it has got. downFile builds a one-off
 * Retrofit for the given base url whose OkHttp client wraps every response body in
 * ProgressResponseBody. Reading that body through source() counts the bytes and passes a
 * percentage to the listener, so progress advances only as fast as the caller consumes the
 * returned body.
 */
package com.solvitec.hs.yzc.network.progressdownload;

import com.cg.baseproject.request.retrofit.RetrofitRequestManager;
import com.solvitec.hs.yzc.network.DownloadListener;
import com.solvitec.hs.yzc.network.RequestApiInterface;

import java.io.IOException;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;

/**
 * Downloads a file from the server and reports the percentage received to a DownloadListener.
 */
public class NetWork {
    private static NetWork instance;

    private NetWork() {
    }

    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    /**
     * GET baseUrl + path; progress is reported on the thread that reads the body.
     */
    public Observable<ResponseBody> downFile(String baseUrl, String path, final DownloadListener listener) {
        // Starting from the shared Retrofit keeps its converters and call adapters; newBuilder
        // adds the interceptor to a copy, leaving the shared client unchanged.
        Retrofit retrofit = RetrofitRequestManager.getInstance().getRetrofit(true);
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
        return retrofit.newBuilder().baseUrl(baseUrl).client(client).build()
                .create(RequestApiInterface.class).downLoadFile(path);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated source() calls share one byte counter; a new
            // wrapper each time would restart received at 0.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long received;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the stream and must not be added to the count.
                        if (read != -1) {
                            received += read;
                            // contentLength is -1 when the server sends no length, and 0 would
                            // divide by zero, so neither case reports progress.
                            if (listener != null && contentLength() > 0) {
                                // Multiplying before dividing keeps whole-number precision: 512000
                                // of 1024000 bytes gives 51200000 / 1024000 = 50, whereas dividing
                                // first would report 0 until the end.
                                listener.onProgress((int) (received * 100 / contentLength()));
                            }
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
