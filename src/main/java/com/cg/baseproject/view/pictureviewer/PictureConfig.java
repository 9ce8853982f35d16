/*
 * Carries the image viewer's settings through an Intent as a Serializable object. The builder
 * starts from defaults, and build copies its values into final fields that ImagePagerActivity
 * reads directly from the same package.
 */
package com.cg.baseproject.view.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What {@link ImagePagerActivity} shows: the images (urls or paths), the first one, the "n/total"
 * index, a save button (saves into Pictures/downloadPath) and the placeholder while loading.
 */
public class PictureConfig implements Serializable {

    /**
     * Declared as ArrayList rather than List, a type that is itself Serializable, so it travels
     * with the config.
     */
    final ArrayList<String> list;
    /**
     * Index into list of the image that is opened first.
     */
    final int position;
    final String downloadPath;
    final boolean isShowNumber;
    final boolean needDownload;
    /**
     * Drawable resource id shown while an image loads; it is 0 unless it is set.
     */
    final int placeHolder;

    private PictureConfig(Builder builder) {
        list = builder.list;
        position = builder.position;
        downloadPath = builder.downloadPath;
        isShowNumber = builder.isShowNumber;
        needDownload = builder.needDownload;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> list = new ArrayList<>();
        private int position;
        /**
         * Default subfolder, used when setDownloadPath is not called.
         */
        private String downloadPath = "pictureviewer";
        private boolean isShowNumber;
        private boolean needDownload;
        private int placeHolder;

        public Builder setListData(List<String> list) {
            // Copies the given list, so later changes the caller makes to it do not reach the
            // config.
            this.list = new ArrayList<>(list);
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Folder under the public Pictures folder that saved images go to.
         */
        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * Each build makes a new config that shares this builder's current list.
         */
        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
