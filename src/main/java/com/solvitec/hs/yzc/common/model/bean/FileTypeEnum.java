/*
 * Known attachment types, one constant per extension; each id is the extension in lower case
 * without the dot, and matching must use getId because several constant names differ from their
 * extensions.
 */
package com.solvitec.hs.yzc.common.model.bean;

/**
 * File types by extension (compared ignoring case with FileBean.fileExtension).
 */
public enum FileTypeEnum {
    PNG("png"),
    JPEG("jpeg"),
    JPG("jpg"),
    GIF("gif"),
    DOC("doc"),
    DOCX("docx"),
    /**
     * The constant names EXCEL and EXCEL_XLSX do not spell their extensions; only the ids xls and
     * xlsx do.
     */
    EXCEL("xls"),
    EXCEL_XLSX("xlsx"),
    RAR("rar"),
    ZIP("zip"),
    HTML("html"),
    PDF("pdf"),
    PPT("ppt"),
    PPTX("pptx"),
    TXT("txt"),
    RTF("rtf"),
    WAV("wav"),
    MP3("mp3"),
    AMR("amr"),
    WMV("wmv"),
    MP4("mp4"),
    AVI("avi"),
    MOV("mov"),
    RMVB("rmvb"),
    RM("rm"),
    /**
     * A Java name cannot start with a digit, so the 3gp type is named GP3.
     */
    GP3("3gp"),
    MPEG("mpeg");

    private String id;

    FileTypeEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
