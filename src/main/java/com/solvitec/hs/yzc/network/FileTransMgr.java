/*
 * Moves files between the app and its server with RxJava streams. The two downloadFile methods
 * fetch a path relative to AppConfig.Network_Url on an I/O thread and process the body on a
 * computation thread. They then report to a DownloadListener on the main thread: one saves the
 * body as a zip and unpacks it into AppConfig.filePath, the other decodes it to a UTF-8 string.
 * The uploadZip methods send one zip through RetrofitClient; the list form first copies local
 * images into AppConfig.upLoadImgPath and zips them behind a loading dialog. The static fields
 * keep state from the latest call only.
 */
package com.solvitec.hs.yzc.network;

import android.content.Context;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.ZipDecompressingUtil;
import com.cg.baseproject.view.loading.CommonLoading;
import com.solvitec.hs.yzc.common.controler.CommonMgr;
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource;
import com.solvitec.hs.yzc.network.progressdownload.NetWork;
import com.solvitec.hs.yzc.network.upload.FileUploadObserver;
import com.solvitec.hs.yzc.network.upload.RetrofitClient;
import com.solvitec.hs.yzc.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * 单文件下载工具
 */
public class FileTransMgr {

    /**
     * Holds only the disposable of the most recently started download; each downloadFile call
     * overwrites it. Each download's onComplete disposes only its own subscription.
     */
    public static Disposable d;
    /**
     * Set to true when a zip download starts and set to false by the onError of either download.
     */
    private static boolean isSuccess;
    /**
     * Holds the dialog shown last; callbacks close the dialog shown by their own upload.
     */
    private static CommonLoading mCommonLoading;

    /**
     * 下载压缩包并解压
     *
     * @param completeListenner 回调接口
     */
    public static void downloadFile(String path, final DownloadListener completeListenner) {
        isSuccess = true;

        // Threads switch twice: the request runs on Schedulers.io(), the body is written and
        // unpacked on Schedulers.computation(), and the listener is called on the main thread, as
        // DownloadListener requires.
        NetWork.getInstance().downFile(AppConfig.Network_Url, path, completeListenner)
                .subscribeOn(Schedulers.io())//子线程调用
                .unsubscribeOn(Schedulers.io())//取消的时候使其在子线程中执行
                .map(new Function<ResponseBody, BufferedSource>() {
                    @Override
                    public BufferedSource apply(ResponseBody responseBody) throws Exception {//抛异常
                        // source() exposes the streamed body without reading it; the bytes are
                        // pulled later, inside writeFile.
                        return responseBody.source();//转成source
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<BufferedSource>() {//doOn操作符,不改变原来的流
                    @Override
                    public void accept(BufferedSource bufferedSource) throws Exception {//抛异常
                        // writeFile reads the stream to its end before returning, so decompression
                        // starts only once the whole zip is on disk; an IOException here skips the
                        // unpack and reaches onError, and from there onFailed.
                        writeFile(bufferedSource.inputStream(), new File(AppConfig.zipPath), completeListenner);
                        // Unpacks the zip just written into AppConfig.filePath, the same path
                        // onNext later reports to the listener.
                        ZipDecompressingUtil.decompressing(AppConfig.zipPath, AppConfig.filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in the static field so code outside this class can cancel the
                        // stream; onComplete disposes its own copy.
                        d = disposable;
                        // own keeps this subscription even after a later download replaces d.
                        own = disposable;
                    }

                    private Disposable own;

                    @Override
                    public void onNext(Object o) {
                        if (completeListenner != null)
                            completeListenner.onFinish(AppConfig.filePath);
                        // Calling onComplete here disposes the stream right after the single body
                        // item, so onFinish runs once per download.
                        onComplete();//自己结束
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any exception from the request, writeFile or decompression lands here;
                        // only its message string reaches the listener, and getMessage can be null
                        // for exceptions that carry none.
                        isSuccess = false;
                        if (completeListenner != null)
                            completeListenner.onFailed(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Disposes only this download's own subscription.
                        if (own != null)
                            own.dispose();
                    }
                });
    }

    /**
     * 下载文件并以字符串形式返回内容
     *
     * @param completeListenner 回调接口
     */
    public static void downloadFile(String path, String savePath, final DownloadListener completeListenner) {
        // A one-slot array lets the anonymous consumer store the text while the local stays
        // effectively final; it is written on the computation thread and read in onNext only after
        // the observeOn hop to the main thread.
        final String[] text = new String[1];
        NetWork.getInstance().downFile(AppConfig.Network_Url, path, completeListenner)
                .subscribeOn(Schedulers.io())//子线程调用
                .unsubscribeOn(Schedulers.io())//取消的时候使其在子线程中执行
                .map(new Function<ResponseBody, BufferedSource>() {
                    @Override
                    public BufferedSource apply(ResponseBody responseBody) throws Exception {//抛异常
                        return responseBody.source();//转成source
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<BufferedSource>() {//doOn操作符,不改变原来的流
                    @Override
                    public void accept(BufferedSource bufferedSource) throws Exception {//抛异常

                        ByteArrayOutputStream result = new ByteArrayOutputStream();
                        // The body is gathered in reads of at most 1024 bytes and decoded once at
                        // the end, so a multi-byte UTF-8 character split across two reads still
                        // decodes whole; a 2500-byte body could arrive as 1024, 1024 and 452
                        // bytes.
                        byte[] buffer = new byte[1024];
                        int length = 0;

                        // read returns -1 at end of stream; a 0-byte body leaves the text as an
                        // empty string.
                        while ((length = bufferedSource.read(buffer)) != -1) {
                            result.write(buffer, 0, length);
                        }

                        text[0] = result.toString(StandardCharsets.UTF_8.name());

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        d = disposable;
                        own = disposable;
                    }

                    private Disposable own;

                    @Override
                    public void onNext(Object o) {
                        // Unlike the zip variant, onFinish receives the downloaded text itself,
                        // not a file path.
                        if (completeListenner != null)
                            completeListenner.onFinish(text[0]);
                        onComplete();//自己结束
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isSuccess = false;
                        if (completeListenner != null)
                            completeListenner.onFailed(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (own != null)
                            own.dispose();
                    }
                });
    }


    /**
     * 写入文件
     *
     * @param inputStream      输入流
     * @param file             目标文件
     * @param completeListener 回调接口
     * @throws IOException 抛出异常
     */
    private static void writeFile(InputStream inputStream, File file, DownloadListener completeListener) throws IOException {

        // Creates any missing parent directories and removes an old copy, so each download writes
        // into a fresh file.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        if (file.exists())
            file.delete();

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int length;
            // Only the first length bytes of the buffer are written, so a short final read of,
            // say, 300 bytes doesn't copy leftover bytes from the previous read.
            while ((length = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, length);
            }
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException("FileNotFoundException");
        } catch (IOException e) {
            throw new IOException("IOException", e);
        } finally {
            // The nested finally closes the output stream even when closing the input stream
            // throws.
            try {
                inputStream.close();
            } finally {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            }
        }
    }


    /**
     * 取消订阅
     *
     * @param compositeDisposable 订阅者
     */
    private static void unSubscribe(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }


    /**
     * Uploads one existing file as it is; unlike the list overload, it shows no dialog and deletes
     * no local files.
     */
    public static void uploadZip(String file, final UpLoadCompleteListenner listenner) {
        File file1 = new File(file);
        RetrofitClient.getInstance().upLoadFile(file1, new FileUploadObserver<ResponseBody>() {
            @Override
            public void onUpLoadSuccess(ResponseBody value) {
                try {
                    // value.string() reads the whole response body; a read failure is reported as
                    // onComplecte(false, message, null).
                    HttpEntity_UploadResource info = JsonHelper.fromJson(value.string(), HttpEntity_UploadResource.class);
                    // Starts CommonMgr.deleteImg and ignores its result; the listener is notified
                    // right away, without waiting for it.
                    CommonMgr.getInstance().deleteImg(new CustomSubscriber<Boolean>(new SubscriberOnNextListener<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            //不需要逻辑
                        }
                    }));
                    if (listenner != null)
                        listenner.onComplecte(true, "", info);
                } catch (IOException e) {
                    if (listenner != null)
                        listenner.onComplecte(false, e.getMessage(), null);
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                if (listenner != null)
                    listenner.onComplecte(false, e.getMessage(), null);
            }

            @Override
            public void onProgress(int progress) {
                if (listenner != null)
                    listenner.onProgress(progress);
            }
        });
    }


    /**
     * Runs in sequence: files are copied and zipped off the main thread, then the size check and
     * the upload start from the main thread.
     */
    public static void uploadZip(final List<String> list, final UpLoadCompleteListenner listenner, Context context) {
        // An empty list finishes as a success with a message and no info, and no dialog is shown.
        if (ListUtils.isEmpty(list)) {
            listenner.onComplecte(true, "没有需要上传的", null);
        } else {
            mCommonLoading = null;
            final CommonLoading loading = new CommonLoading(context, "数据请求中...");
            mCommonLoading = loading;
            loading.showLoading();
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    // Clearing the staging folder first keeps images left by an earlier call, such
                    // as one whose upload failed, out of this zip.
                    FileUtils.deleteFile(AppConfig.upLoadImgPath);
                    for (int i = 0; i < list.size(); i++) {
                        // Entries that FileUtils.isLocalImg rejects are skipped, so only local
                        // images are copied, each under its own file name.
                        if (FileUtils.isLocalImg(list.get(i))) {
                            FileUtils.copyFile(list.get(i), AppConfig.upLoadImgPath + File.separator + new File(list.get(i)).getName());
                        }
                    }
                    // The zip is built from whatever ended up in the staging folder; if nothing
                    // was copied, the size check in onNext decides whether an upload happens.
                    FileUtils.ZipFolder(AppConfig.upLoadImgPath, AppConfig.upLoadImgZip);
                    e.onNext(true);
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<>(new SubscriberOnNextListener<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            File sign22 = new File(AppConfig.upLoadImgZip);
                            long size = FileUtils.getFileSize(sign22);
                            // A size of zero or less stops here with a failure, before any network
                            // call is made.
                            if (size <= 0) {
                                loading.closeLoading();
                                if (listenner != null)
                                    listenner.onComplecte(false, "文件压缩包为空~", null);
                                return;
                            }
                            RetrofitClient.getInstance().upLoadFile(sign22, new FileUploadObserver<ResponseBody>() {
                                @Override
                                public void onUpLoadSuccess(ResponseBody value) {
                                    try {
                                        HttpEntity_UploadResource info = JsonHelper.fromJson(value.string(), HttpEntity_UploadResource.class);
                                        // The staging folder and zip are removed only after a
                                        // response that was read and parsed; the failure paths
                                        // leave them on disk.
                                        FileUtils.deleteFile(AppConfig.upLoadImgPath);
                                        FileUtils.deleteFile(AppConfig.upLoadImgZip);
                                        loading.closeLoading();
                                        if (listenner != null)
                                            listenner.onComplecte(true, "", info);
                                    } catch (IOException e) {
                                        loading.closeLoading();
                                        if (listenner != null)
                                            listenner.onComplecte(false, e.getMessage(), null);
                                    }
                                }

                                @Override
                                public void onUpLoadFail(Throwable e) {
                                    // Every terminal path closes this call's dialog before
                                    // notifying the listener; progress updates leave it open.
                                    loading.closeLoading();
                                    if (listenner != null)
                                        listenner.onComplecte(false, e.getMessage(), null);
                                }

                                @Override
                                public void onProgress(int progress) {
                                    if (listenner != null)
                                        listenner.onProgress(progress);
                                }
                            });
                        }
                    }));
        }
    }


    /**
     * 更新上传进度
     */
    public interface UpLoadProgressListenner {
        void onProgress(int progress);
    }

    /**
     * 上传完成回调接口
     */
    public interface UpLoadCompleteListenner {
        /**
         * Called once per upload with a success flag, a message that is empty on upload success,
         * and the parsed response; info is null on every failure path and on the empty-list
         * success.
         */
        void onComplecte(boolean result, String msg, HttpEntity_UploadResource info);

        void onProgress(int progress);
    }


    /**
     * 处理地址
     */
    public static List<String> dealUrl(boolean isNeedUrl, HttpEntity_UploadResource info, List<String> list) {
        // Starts from an empty list and replaces it only when isNeedUrl is true and the response
        // carries data; the path handling goes to FileUtils.dealHttpPath with the server's
        // tmpPath, otherwise the empty list is returned as it is.
        List<String> result = new ArrayList();
        if (isNeedUrl && info != null && info.data != null) {
            result = FileUtils.dealHttpPath(info.data.tmpPath, list);
        }

        return result;
    }

}
