/*
 * Sends one file as the multipart part "files" next to a short text part, through the app's API
 * from RequestBusiness, and reports the outcome and progress to a FileUploadObserver. upLoadFile
 * runs an RxJava Observable that subscribes on the io scheduler and delivers to the main thread;
 * upLoadFile1 enqueues a Retrofit Call and maps its two callbacks onto the same observer. Both
 * build the file part with filePart, whose body counts bytes as OkHttp writes them and calls
 * onProgress from whichever thread writes the body, not through observeOn.
 */
package com.solvitec.hs.yzc.network.upload;

import com.solvitec.hs.yzc.network.RequestBusiness;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Uploads a zip of resources (multipart part "files") and reports the percentage sent.
 */
public class RetrofitClient {
    private static RetrofitClient instance;

    private RetrofitClient() {
    }

    /**
     * Lazy singleton; synchronized so that two threads calling at once cannot each create an
     * instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Nothing to do: every request reads the current token (RetrofitRequestManager).
     */
    public void refreshToken() {
    }

    /**
     * Results arrive on the main thread.
     */
    public void upLoadFile(File file, FileUploadObserver<ResponseBody> observer) {
        RequestBusiness.getInstance().getAPI().uploadFile(description(), filePart(file, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Results arrive on a background thread (the caller waits for them off the main thread).
     */
    public void upLoadFile1(File file, final FileUploadObserver<ResponseBody> observer) {
        RequestBusiness.getInstance().getAPI().uploadFile1(description(), filePart(file, observer))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Success needs both a 2xx status and a body; a 2xx without a body also
                        // ends in onUpLoadFail, wrapped in an HttpException like a failing status.
                        if (response.isSuccessful() && response.body() != null) {
                            observer.onUpLoadSuccess(response.body());
                        } else {
                            observer.onUpLoadFail(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when no HTTP response came back at all, such as a network error
                        // or a cancelled call.
                        observer.onUpLoadFail(t);
                    }
                });
    }

    private static RequestBody description() {
        return RequestBody.create(MediaType.parse("multipart/form-data"), "resource zip");
    }

    private static MultipartBody.Part filePart(final File file, final FileUploadObserver<ResponseBody> observer) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // File.length gives 0 for a missing file, so the part is then declared empty.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Percent is bytes sent over the file length, with Math.max keeping a zero-length
                // file from dividing by zero. For a 20000-byte file read in 8192-byte chunks:
                // 8192*100/20000 = 40, then 16384 gives 81, then 20000 gives 100. onProgress fires
                // only when the integer percent changes, and an empty file reports nothing.
                long total = contentLength();
                long sent = 0;
                int lastPercent = -1;
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long read;
                    // Reads at most 8192 bytes into the buffer; sink.write then moves exactly
                    // those bytes out, leaving the buffer empty for the next read.
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        sent += read;
                        int percent = (int) (sent * 100 / Math.max(total, 1));
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            observer.onProgress(percent);
                        }
                    }
                }
            }
        };
        return MultipartBody.Part.createFormData("files", file.getName(), body);
    }
}
