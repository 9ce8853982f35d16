/*
 * Methods exposed to WebView JavaScript through @JavascriptInterface. One returns the user's
 * token. The other two post EventBus messages tagged from EventBusTag, so the hosting screen can
 * set its title or handle a back press.
 */
package com.solvitec.hs.yzc.common.model;

import android.webkit.JavascriptInterface;

import com.cg.baseproject.manager.UserMgr;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Android向Js传递数据的接口
 */
public class AndroidtoJsInterface {

    @JavascriptInterface
    public String getToken() {//获取用户token
        return UserMgr.getInstance().getToken();
    }

    @JavascriptInterface
    public void setTitle(boolean showBackBtn, String title) {//设置标题
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.WEBVIEW_SET_TITLE, title));
    }

    @JavascriptInterface
    public void backClicked() {//返回键事件
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.WEBVIEW_BACK));
    }
}
