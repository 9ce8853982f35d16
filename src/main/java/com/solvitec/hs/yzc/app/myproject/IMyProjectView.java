/*
 * View contract through which the presenter hands over the fetched organization and project tree
 * and confirms a successful project switch.
 */
package com.solvitec.hs.yzc.app.myproject;

import com.cg.baseproject.base.BaseView;
import com.solvitec.hs.yzc.app.myproject.modle.MyProejctEnt;

public interface IMyProjectView extends BaseView {
    void requestProjectResult(MyProejctEnt ent);
    void saveProjectResult();
}
