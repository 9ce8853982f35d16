/*
 * Runs one capture or album pick and hands the image paths back to its caller. onCreate reads the
 * extras and either starts the camera at once or asks the user first; onActivityResult collects
 * the paths and finishes with them. requested and photoFile survive recreation through
 * onSaveInstanceState, so a screen rebuilt while the camera or picker is open waits for its result
 * instead of starting a second request.
 */
package com.solvitec.hs.yzc.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.cg.baseproject.utils.FileUtils;
import com.solvitec.hs.yzc.common.model.IntentCode;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo, or (with "is_ablum") lets the user choose between photo and album, for
 * PicMgr.takePicNew. The result carries the image file paths as Matisse.obtainPathResult reads
 * them, "is_pic" (true for a camera shot) and the caller's "service_code". Files are written to
 * Pictures/Doodle.
 */
public class CameraActivity extends Activity {
    /**
     * Request codes that tell onActivityResult whether a camera shot or an album pick came back.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Bundle keys used to restore the pending request after the activity is recreated.
     */
    private static final String KEY_REQUESTED = "requested";
    private static final String KEY_PHOTO_FILE = "photo_file";

    /**
     * Returned unchanged in the result so the caller can tell which of its requests this answer
     * belongs to.
     */
    private int serviceCode;
    /**
     * Largest number of album images kept; defaults to 1, which also turns off multiple selection.
     */
    private int ablumCount;
    /**
     * File the camera app writes into; the path must be kept because the camera returns no data of
     * its own.
     */
    private File photoFile;
    /**
     * Set once a camera or album request has started.
     */
    private boolean requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceCode = getIntent().getIntExtra(IntentCode.Service_Code, 0);
        ablumCount = getIntent().getIntExtra(IntentCode.ABLUM_COUNT, 1);
        // After recreation with a request already pending, only the state is restored; opening the
        // dialog or camera again would start a second request.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_REQUESTED)) {
            requested = true;
            String path = savedInstanceState.getString(KEY_PHOTO_FILE);
            // The path is absent when the album was chosen, because only takePhoto sets photoFile.
            photoFile = path != null ? new File(path) : null;
            return;
        }
        if (getIntent().getBooleanExtra(IntentCode.IS_ABLUM, false)) {
            // Item 0 is 拍照 (camera), any other item the album; cancelling the dialog finishes
            // without setting a result, so the caller receives RESULT_CANCELED.
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickAlbum();
                        }
                    })
                    .setOnCancelListener(dialog -> finish())
                    .show();
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        // Index 0, since a camera shot yields exactly one image.
        photoFile = newImageFile(0);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo through this content uri; the write grant lets it do so.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        requested = true;
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_REQUESTED, requested);
        if (photoFile != null) {
            outState.putString(KEY_PHOTO_FILE, photoFile.getPath());
        }
    }

    private void pickAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple selection is offered only when more than one image is allowed; the copy loop
        // below still caps what is kept.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ablumCount > 1);
        requested = true;
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed request finishes with no result set, which the caller receives as
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            // The camera returns no uri; the image sits in the file that was passed as
            // EXTRA_OUTPUT.
            paths.add(photoFile.getPath());
        } else {
            // Picked images are copied to files, at most ablumCount of them.
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multiple pick arrives as ClipData, a single pick as getData; with neither, the
            // result carries an empty path list.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Example: five images picked with ablumCount 3 gives three copies named
            // <millis>_0.jpg to <millis>_2.jpg; the other two are dropped.
            for (int i = 0; i < uris.size() && i < ablumCount; i++) {
                File file = newImageFile(i);
                try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    // A path is added only after its copy completes, so an unreadable pick leaves
                    // the list shorter, possibly empty, yet the result is still RESULT_OK.
                    paths.add(file.getPath());
                } catch (IOException e) {
                    // an unreadable pick is left out
                }
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // is_pic is true only for a camera shot, so the caller can tell photos from album picks.
        result.putExtra(IntentCode.IS_PIC, requestCode == REQUEST_CAMERA);
        result.putExtra(IntentCode.Service_Code, serviceCode);
        setResult(RESULT_OK, result);
        finish();
    }

    private File newImageFile(int index) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures/Doodle");
        dir.mkdirs();
        // Files from one pick may be created in the same millisecond; the index suffix keeps their
        // names apart.
        return new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
