/*
 * Opens the message detail screen for a message id, passing it as the string extra message_data
 * that MessageDetailActivity reads. Any exception thrown while starting the screen is caught with
 * no further action, so the caller gets no signal either way.
 */
package com.solvitec.hs.yzc.app.message;

import android.content.Context;
import android.content.Intent;

import com.solvitec.hs.yzc.app.message.detail.MessageDetailActivity;

public class MessageJumpUtils {
    public static void jumpToMessageDetailActivity(Context context, String msgId) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MessageDetailActivity.class);
            intent.putExtra("message_data", msgId);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }
}
