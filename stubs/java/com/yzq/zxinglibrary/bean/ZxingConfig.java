// Stand-in for the com.yzq.zxinglibrary library (not served by any registry): the scanner
// screen's options, passed to it as the Intent extra "zxingConfig". The stand-in screen has no
// camera, so the options are accepted and not kept.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void setPlayBeep(boolean playBeep) {
    }

    public void setShake(boolean shake) {
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }

    public void setReactColor(int reactColor) {
    }

    public void setFrameLineColor(int frameLineColor) {
    }

    public void setScanLineColor(int scanLineColor) {
    }
}
