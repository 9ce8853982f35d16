/*
 * Builds QR code bitmaps with the zxing library's CodeCreator, either with the app logo drawn in
 * or without any logo.
 */
package com.solvitec.hs.yzc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yzq.zxinglibrary.encode.CodeCreator;
import com.solvitec.hs.yzc.R;

public class ZxingUitls {
    public static Bitmap genQrcode(Context context, String content, int width, int height, int logoResId) {
        Resources res = context.getResources();
        // The logo is always decoded from the app_logo mipmap and handed to CodeCreator along with
        // the size and content.
        Bitmap logo = BitmapFactory.decodeResource(res, R.mipmap.app_logo);
        return CodeCreator.createQRCode(content, width, height, logo);
    }

    public static Bitmap genQrcode(Context context, String content,int width,int height){
        // Passing null as the logo asks CodeCreator for a code with no image embedded.
        return CodeCreator.createQRCode(content,width,height,null);
    }
}
