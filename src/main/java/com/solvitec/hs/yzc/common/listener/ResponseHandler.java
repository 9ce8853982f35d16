package com.solvitec.hs.yzc.common.listener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 请求响应回调
 */
public interface ResponseHandler {
    /**
     * 请求成功
     *
     * @param response responseJson
     */
    void onSuccess(Call call, String response);

    /**
     * 错误处理
     */
    void onFailure(Call call, IOException e);
}
