/*
 * Holds a list of integer authCodes, which is null until a list is assigned.
 */
package com.solvitec.hs.yzc.app.web.entity;

import java.util.List;

/**
 * 获取的权限列表
 */
public class H5GetAuthEntity {

    public List<Integer> authCodes;
}
