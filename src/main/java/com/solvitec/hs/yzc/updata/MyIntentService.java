/*
 * Downloads a file in the background and tells listeners on EventBus whether it worked.
 * startUpdateService packs the address and target path into extras; onHandleIntent, run by
 * IntentService on its worker thread one intent at a time, fetches synchronously and copies the
 * body to the path. Exactly one event is posted per intent, carrying true or false.
 */
package com.solvitec.hs.yzc.updata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cg.baseproject.request.retrofit.RetrofitRequestManager;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.network.RequestApiInterface;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads the new APK in the background and posts EventMessage 10001 with true or false.
 */
public class MyIntentService extends IntentService {
    private static final String EXTRA_URL = "download_url";
    private static final String EXTRA_PATH = "download_path";

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * The url and path are read back in onHandleIntent under the same extra keys.
     */
    public static void startUpdateService(Context context, String url, String path) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, path);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean success = false;
        try {
            // execute() blocks, which is fine here because onHandleIntent never runs on the main
            // thread.
            Response<ResponseBody> response = RetrofitRequestManager.getInstance().getRetrofit(true)
                    .create(RequestApiInterface.class).downLoadFile1(intent.getStringExtra(EXTRA_URL)).execute();
            if (response.isSuccessful() && response.body() != null) {
                File file = new File(intent.getStringExtra(EXTRA_PATH));
                // Creates missing folders first so FileOutputStream can open the file; an existing
                // file is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
                // Set only after the whole body has been copied; any exception, from the request
                // or the copy, leaves it false.
                success = true;
            }
        } catch (Exception e) {
            // reported as a failed download
        }
        // Posted after success and failure alike, so a listener always hears back.
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.UPLOAD_APK_SUCCESS, success));
    }
}
