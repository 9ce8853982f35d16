// Plain stand-in for the camera scanner screen of the com.yzq.zxinglibrary library (not served by
// any registry). There is no camera here, so the screen closes at once with RESULT_CANCELED and no
// "codedContent"; a scan result would carry the decoded text under that extra.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
