package com.solvitec.hs.yzc.common.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of attachments.
 */
public class FileGroupBean {
    public String attachGroupName;
    public List<FileBean> attachList = new ArrayList<>();
}
