/*
 * Wraps a request payload with the user token and timestamp, both read when the object is
 * constructed.
 */
package com.solvitec.hs.yzc.common.base;

import com.cg.baseproject.manager.UserMgr;

public class BaseHttpParam<T>
{
	private String  token = UserMgr.getInstance().getToken(); // 当前用户 token
	private String  sign;
	private long    currentTime = System.currentTimeMillis();
	public  T       data;

	public BaseHttpParam(T data)
	{
		this.data = data;
	}
}
