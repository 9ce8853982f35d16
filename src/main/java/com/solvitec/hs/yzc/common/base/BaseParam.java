/*
 * Base request parameters that carry a paging holder, created fresh for each instance.
 */
package com.solvitec.hs.yzc.common.base;

public class BaseParam
{

	public PageParam page = new PageParam();

}
