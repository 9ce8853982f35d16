/*
 * A static "about us" screen on the ToolbarActivity base. It supplies its layout and toolbar
 * title, has no presenter, accepts any intent and does no work in execute.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.content.Intent;

import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.base.BasePresenter;
import com.solvitec.hs.yzc.base.ToolbarActivity;

public class AboutActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void initView() {
        setTitleString("关于我们");
    }

    @Override
    protected void execute() {

    }
}
