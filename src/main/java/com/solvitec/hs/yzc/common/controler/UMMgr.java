/*
 * Turns the custom JSON of a push message into navigation. dealData parses it into UMPushOrderInfo
 * and rejects it with a toast when it names a project other than the current one. Otherwise it
 * opens the measurement list or a feedback detail page according to the message's business type.
 */
package com.solvitec.hs.yzc.common.controler;

import android.content.Context;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.app.feedback.FeedBackJumpUtils;
import com.solvitec.hs.yzc.app.main.todo.TodoModuleEnum;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.common.model.UMPushOrderInfo;
import com.solvitec.hs.yzc.utils.JsonHelper;
import com.solvitec.hs.yzc.utils.ToastUtils;

/**
 * 友盟推送的管理器
 *
 */

public class UMMgr
{
	private static UMMgr mgr;

	private UMMgr()
	{
	}

	public synchronized static UMMgr getInstance()
	{

		if (mgr == null)
		{
			mgr = new UMMgr();
		}

		return mgr;
	}


	/**
	 * 处理友盟推送的数据
	 */
	public void dealData(Context context, String custom)
	{
		UMPushOrderInfo umPushOrderInfo = JsonHelper.fromJson(custom, UMPushOrderInfo.class);

		// An empty busProjectId skips the project check, so such messages are dispatched whatever
		// the current project is.
		if (!StringUtils.isEmpty(umPushOrderInfo.busProjectId) && !StringUtils.equalsStr(umPushOrderInfo.busProjectId, UserMgr.getInstance().getProjectIdStr()))
		{
			ToastUtils.showShort("项目不匹配");
		}
		else
		{
			if(StringUtils.equalsStr(umPushOrderInfo.busType, TodoModuleEnum.SHI_CE_SHI_LIANG.getBusinessType()))
			{
				MeasureJumpUtils.jumpToMeasureListActivity(context);
			}
			else if(StringUtils.equalsStr(umPushOrderInfo.busType, TodoModuleEnum.FEEDBACK_ANSWER.getBusinessType()))
			{
				FeedBackJumpUtils.jumpToFeedbackDetailActivity(context, umPushOrderInfo.busId);
			}
			else
			{
				// Any other business type only shows a toast.
				ToastUtils.showShort("不支持的消息，请去PC端操作");
			}

		}


	}


}
