// Stand-in for the com.zhihu.matisse library (not served by any registry): opens the system
// picker for images/videos and reads the picked file paths from a result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    /** ArrayList<String> of file paths in a result Intent (also put by the app's CameraActivity). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context appContext;
    private final Activity activity;
    private String[] mimeTypes = {"*/*"};
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    /**
     * The paths under EXTRA_RESULT_SELECTION_PATH, or else the files picked in the system picker
     * (file or media-store Uris).
     */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        paths = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else if (appContext != null) {
                try (Cursor cursor = appContext.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                        paths.add(cursor.getString(0));
                    }
                } catch (RuntimeException e) {
                    // not a media-store Uri: no file path
                }
            }
        }
        return paths;
    }

    public Matisse choose(Set<MimeType> types) {
        mimeTypes = new String[types.size()];
        int i = 0;
        for (MimeType type : types) {
            mimeTypes[i++] = type.type;
        }
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    // The options below shape the library's own picker screen; the system picker has its own
    // look, camera entry and filtering, so they are accepted and not used.

    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse addFilter(Filter filter) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse imageEngine(ImageEngine engine) {
        return this;
    }

    public Matisse setOnSelectedListener(OnSelectedListener listener) {
        return this;
    }

    public Matisse originalEnable(boolean enable) {
        return this;
    }

    public Matisse maxOriginalSize(int size) {
        return this;
    }

    /** The result comes back to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
