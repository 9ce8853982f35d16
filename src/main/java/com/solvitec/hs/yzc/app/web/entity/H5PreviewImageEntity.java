/*
 * Holds a list of image strings in imgs and an int index, zero by default.
 */
package com.solvitec.hs.yzc.app.web.entity;

import java.util.List;

/**
 * 预览图片
 */
public class H5PreviewImageEntity {

    public List<String> imgs;
    public int index;
}
