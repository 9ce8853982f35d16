/*
 * Shared helper, reached through the synchronized getInstance, for preparing picture lists and
 * reading Retrofit responses. transUpName and transUpUrl filter a list of paths, dropping every
 * entry that contains "http". dealResponseResult unwraps the data of a BaseResponse body.
 * upLoadFile builds OkHttp request bodies and a multipart part from a File.
 */
package com.solvitec.hs.yzc.common.uploadmgr;

import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.utils.ListUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class DataLoadMgr {

    /**
     * Created lazily by getInstance; the method is synchronized, so two threads cannot each create
     * one.
     */
    private static DataLoadMgr dataLoadMgr;

    private DataLoadMgr() {}

    public static synchronized DataLoadMgr getInstance() {

        // Returns the stored dataLoadMgr, creating and storing it on the first call.
        if (dataLoadMgr == null) {
            dataLoadMgr = new DataLoadMgr();
            return dataLoadMgr;
        } else {
            return dataLoadMgr;
        }
    }

    /**
     * Callback contract for upload results: success, failure with a code and message, and progress
     * as an int.
     */
    public interface OnUpLoadResultListenner {
        void onSuccess();
        void onFail(int code, String msg);
        void onProgress(int pro);
    }

    /**
     * Returns only file names of local entries: a path is kept when it lacks "http" and contains
     * "Pictures", so "/sdcard/Pictures/a.jpg" gives "a.jpg". Both checks are case sensitive. When
     * ListUtils.isNotEmpty rejects the list, an empty list is returned.
     */
    public List<String> transUpName(List<String> picLists) {
        List<String> upLists = new ArrayList<>();
        if (ListUtils.isNotEmpty(picLists)) {
            for (int i = 0; i < picLists.size(); i++) {
                if (picLists.get(i).indexOf("http") == -1) {
                    if (picLists.get(i).indexOf("Pictures") > -1) {
                        upLists.add(new File(picLists.get(i)).getName());
                    }
                }
            }
        }
        return upLists;
    }

    /**
     * Keeps the full path of each entry without "http", unlike transUpName, which also requires
     * "Pictures" and reduces each entry to its name.
     */
    private List<String> transUpUrl(List<String> picLists) {
        List<String> upLists = new ArrayList<>();
        if (ListUtils.isNotEmpty(picLists)) {
            for (int i = 0; i < picLists.size(); i++) {
                if (picLists.get(i).indexOf("http") == -1) {
                    upLists.add(picLists.get(i));
                }
            }
        }
        return upLists;
    }

    /**
     * Yields response.body().data, or null when the response or its body is null; a null data
     * field also comes back as null, so callers cannot tell these cases apart.
     */
    public <T> T dealResponseResult(Response<BaseResponse<T>> response) {
        BaseResponse<T> baseResponse = null;
        if (response != null) {
            baseResponse = response.body();
            if (baseResponse != null) {
                return baseResponse.data;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static void upLoadFile(File file){
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part uses the form field name "files" and the file's own name.
        MultipartBody.Part.createFormData("files", file.getName(), fileBody);
        RequestBody.create(MediaType.parse("multipart/form-data"), "hello, 这是文件描述");
    }

    public void downLoadZipFile(String url,String filePath) throws IOException {
    }
}
