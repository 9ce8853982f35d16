/*
 * Serializable pair of a long question id and its name.
 */
package com.solvitec.hs.yzc.common.model;

import java.io.Serializable;

/**
 * 整改描述，包含描述内容和选中的描述id
 */
public class QuesDescInfo implements Serializable {
    public long questionId;
    public String questionName;

}
