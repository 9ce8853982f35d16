/*
 * Holds a title, a url and an int hiddenNavBar flag that defaults to zero.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 打开新页面
 */
public class H5NewPageEntity {

    public String title;
    public String url;
    public int hiddenNavBar;
}
