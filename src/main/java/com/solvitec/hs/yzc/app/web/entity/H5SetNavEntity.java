/*
 * Holds navigation bar settings: title, font size and colours as strings, plus an int hiddenNavBar
 * flag.
 */
package com.solvitec.hs.yzc.app.web.entity;

/**
 * 设置导航栏
 */
public class H5SetNavEntity {

    public String title;
    public String fontSize;
    public String titleColor;
    public String backgroundColor;
    public String backgroundImage;
    public int hiddenNavBar;
}
