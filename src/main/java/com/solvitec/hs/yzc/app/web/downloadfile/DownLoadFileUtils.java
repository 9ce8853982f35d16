/*
 * Downloads a URL into the file <external storage>/<package name>/docs/<name>. downLoadFromNet
 * stores the context and name in static fields so getCacheFile and getCacheDocDir can build the
 * path, resolves the target file, then starts an asynchronous GET through LoadFileModel. The
 * response callback creates the directory if needed, streams the body into the file and logs
 * progress. Every outcome is only logged, so the caller gets no result or completion signal.
 */
package com.solvitec.hs.yzc.app.web.downloadfile;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>description：下载文件
 */
public class DownLoadFileUtils {

    /**
     * Set by each call; each download keeps the file it was started for.
     */
    private static Context mContext;
    private static String fileName;

    public static void downLoadFromNet(Context context, final String url, String name) {

        mContext = context;
        fileName = name;
        // Must follow the two assignments above, because getCacheFile reads both static fields.
        final File currentFile = getCacheFile();

        // An existing zero-length file is deleted first. The file is then always downloaded,
        // again if it already exists.
        if (currentFile.exists() && currentFile.length() <= 0) {
            Log.e("Thresh", "删除空文件！！");
            currentFile.delete();
        }
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
                       @Override
                       public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                           InputStream is = null;
                           FileOutputStream fos = null;
                           int len;
                           try {
                               // When Retrofit gives no body, body() is null; the
                               // NullPointerException that follows is caught below and only
                               // logged.
                               Log.e("Thresh", "下载文件-->onResponse");
                               is = response.body().byteStream();
                               long total = response.body().contentLength();
                               File cacheDir = getCacheDocDir();
                               // The directory is made here, before the stream opens, because
                               // FileOutputStream cannot create missing parent directories.
                               if (!cacheDir.exists()) {
                                   cacheDir.mkdirs();
                                   Log.e("Thresh", "创建缓存目录： " + cacheDir.getAbsolutePath());
                               }
                               File file = currentFile;
                               Log.e("Thresh", "创建缓存文件：" + file.getAbsolutePath());
                               if (!file.exists()) {
                                   file.createNewFile();
                               }
                               // Opening the stream truncates any existing file, so an earlier
                               // copy is overwritten, not appended to.
                               fos = new FileOutputStream(file);
                               long sum = 0;
                               byte[] buf = new byte[2048];

                               while ((len = is.read(buf)) != -1) {

                                   fos.write(buf, 0, len);
                                   sum += len;
                                   // Example: after 1024 of 4096 bytes, 1024 * 1.0f / 4096 * 100
                                   // gives 25; the float factor keeps the division from truncating
                                   // to 0.
                                   int progress = (int) (sum * 1.0f / total * 100);
                                   // 下载中
                                   Log.e("Thresh", "写入缓存文件--" + file.getName() + "进度: " + progress);
                               }

                               fos.flush();
                               // 下载完成
                               Log.e("Thresh", "文件下载成功,准备展示文件。");


                           } catch (Exception e) {
                               // Any exception while reading or writing ends the copy, and bytes
                               // already written stay in the file.
                               Log.e("Thresh", "文件下载异常 = " + e.toString());
                           } finally {
                               // Each stream is closed in its own try, so a failure closing the
                               // input still lets the output be closed.
                               try {
                                   if (is != null)
                                       is.close();
                               } catch (IOException e) {
                               }
                               try {
                                   if (fos != null)
                                       fos.close();
                               } catch (IOException e) {
                               }
                           }
                       }

                       @Override
                       public void onFailure(Call<ResponseBody> call, Throwable t) {
                           Log.e("Thresh", "文件下载失败");
                           if (!currentFile.exists()) {
                               Log.e("Thresh", "删除下载失败文件");
                               currentFile.delete();
                           }
                       }

                   }
            );


    }


    /**
     * 获取缓存文件
     */
    private static File getCacheFile() {
        // Reads the static fileName and, through getCacheDocDir, mContext, so both must already be
        // set.
        File file = new File(getCacheDocDir(), fileName);
        Log.e("Thresh", "缓存文件 = " + file.getAbsolutePath());
        return file;
    }


    private static File getCacheDocDir() {
        // Example: a package name p gives <external storage root>/p/docs.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), mContext.getPackageName() + "/docs");
        return file;
    }
}
