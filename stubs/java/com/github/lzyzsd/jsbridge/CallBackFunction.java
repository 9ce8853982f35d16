// Stand-in for the com.github.lzyzsd.jsbridge library (not served by any registry): receives the
// page's answer to a call made through the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
