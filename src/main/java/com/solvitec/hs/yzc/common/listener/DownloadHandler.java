package com.solvitec.hs.yzc.common.listener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 下载回调
 * 
 */
public interface DownloadHandler {
	/**
	 * 请求成功
	 * 
	 * @param response
	 *            responseJson
	 */
	void onSuccess(Call call, Object response);

	/**
	 * 失败
	 */
	void onFailure(Call call, IOException e);
}
