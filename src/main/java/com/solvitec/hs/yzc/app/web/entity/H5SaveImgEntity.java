/*
 * Holds a single image string, which is null until assigned.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 保存图片
 */
public class H5SaveImgEntity {

    public String image;
}
