package com.cg.baseproject.dialog.bean;

/**
 * One entry of a {@link com.cg.baseproject.dialog.DialogUIUtils#showSheet} list.
 */
public class TieBean {

    public String title;

    public TieBean(String title) {
        this.title = title;
    }
}
