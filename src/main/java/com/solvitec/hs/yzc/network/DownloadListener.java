package com.solvitec.hs.yzc.network;

/**
 * Callbacks for a single transfer; onFinish and onFailed are delivered on the main thread.
 */
public interface DownloadListener {

    void onProgress(int progress);

    /**
     * Receives either the extraction directory or the downloaded text itself, depending on which
     * downloadFile overload ran.
     */
    void onFinish(String filePath);

    void onFailed(String msg);
}
