/*
 * Callback contract through which the to-do presenter returns one list result to its screen.
 */
package com.solvitec.hs.yzc.app.main.todo.list;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.main.todo.detail.HomeToDoInfo;

public interface IToDoView extends BaseView {

    /**
     * 请求待办列表的结果
     */
    void requestListResult(boolean isRefresh, HomeToDoInfo homeToDoInfo);


}
