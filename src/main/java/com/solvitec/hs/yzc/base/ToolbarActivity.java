package com.solvitec.hs.yzc.base;

/**
 * A screen with the common title bar and no presenter type of its own: the same as BaseActivity.
 */
public abstract class ToolbarActivity extends BaseActivity<BasePresenter> {
}
