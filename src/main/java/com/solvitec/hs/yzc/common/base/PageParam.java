/*
 * Paging values for a request: pageNum starts at 0 and pageSize defaults to 10.
 */
package com.solvitec.hs.yzc.common.base;

public class PageParam
{

	public int pageNum;
	public int pageSize = 10;

}
