/*
 * Holds a fileUrl and a fileName string, with no behavior of its own.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 保存文件
 */
public class H5SaveFileEntity {

    public String fileUrl;
    public String fileName;
}
