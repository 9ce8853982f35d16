// Stand-in for the com.umeng.message push library (not served by any registry): what to do when the user taps a
// notification that carries a custom payload.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UmengNotificationClickHandler {
    void dealWithCustomAction(Context context, UMessage msg);
}
