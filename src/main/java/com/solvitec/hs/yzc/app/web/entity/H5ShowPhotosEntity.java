/*
 * Holds a list of url strings and an int index, zero by default.
 */
package com.solvitec.hs.yzc.app.web.entity;

import java.util.List;

/**
 * 展示图片
 */
public class H5ShowPhotosEntity {

    public List<String> urls; // 图片路径
    public int index;
}
