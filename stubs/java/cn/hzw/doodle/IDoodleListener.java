// Stand-in for the cn.hzw.doodle library (not served by any registry).
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** The image with the strokes drawn into it, at the image's own size. */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The board has been laid out and takes strokes. */
    void onReady(IDoodle doodle);
}
