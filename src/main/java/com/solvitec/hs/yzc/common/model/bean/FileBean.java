package com.solvitec.hs.yzc.common.model.bean;

/**
 * An attachment as the server lists it; fileExtension matches a FileTypeEnum id.
 */
public class FileBean {
    public String fileName;
    public String fileSize;
    public String fileExtension;
    public String fileHttpPath;
    public String uploadTime;
    public String uploadUserName;
    public String uploadUserDesc;
}
