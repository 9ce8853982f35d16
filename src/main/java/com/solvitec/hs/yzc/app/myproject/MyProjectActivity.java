/*
 * Screen for choosing the user's current project from projects grouped under organizations.
 * execute asks the presenter for the tree, and requestProjectResult keeps it in organList and adds
 * one collapsible MyProjectView per organization to contentLL. The search box rebuilds that list
 * from organList on every edit. Tapping a project stores it in selProject and selCompanyName and
 * opens a confirmation dialog. Confirming sends the id through the presenter, and
 * saveProjectResult then reads the same two fields to update the stored user, so they must be set
 * before the dialog and the save.
 */
package com.solvitec.hs.yzc.app.myproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.solvitec.hs.yzc.utils.ToastUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.myproject.modle.MyProejctEnt;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.EventUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyProjectActivity extends BaseActivity<MyProjectPresenter> implements IMyProjectView {


    @BindView(R.id.ll_content)
    LinearLayout contentLL;

    @BindView(R.id.tv_myproject)
    TextView myProjectTV;

    @BindView(R.id.search)
    EditText etSearch;

    /**
     * Full unfiltered data from the last successful load; the search filter always rebuilds from
     * this, never from what is on screen.
     */
    List<MyProejctEnt.OrganListBean> organList;

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected MyProjectPresenter createPresenter() {
        return new MyProjectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project;
    }

    @Override
    protected void initView() {
        setTitleString("选择我的项目");

        myProjectTV.setText(StringUtils.nullToEmpty(UserMgr.getInstance().getProjectName()));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit clears contentLL and redraws it, so the filter is recomputed from
                // scratch rather than narrowed step by step.
                String etInputStr = editable.toString();
                // Until data has arrived organList is null, so typing changes nothing on screen.
                if (StringUtils.isNotEmpty(etInputStr)) {
                    if (ListUtils.isNotEmpty(organList)) {
                        contentLL.removeAllViews();
                        for (int i = 0; i < organList.size(); i++) {
                            List<MyProejctEnt.OrganListBean.ProjectListBean> children = new ArrayList<>();
                            for (int j = 0; j < organList.get(i).projectList.size(); j++) {
                                // The match is a case-sensitive substring test on the project
                                // name: typing "A" against projects "Alpha" and "Beta" keeps only
                                // "Alpha".
                                if (organList.get(i).projectList.get(j).projectName.contains(etInputStr)) {
                                    children.add(organList.get(i).projectList.get(j));
                                }
                            }

                            // Organizations with no matching project are left out entirely. The
                            // ones shown start collapsed, because a new MyProjectView hides its
                            // list until its header is tapped.
                            if (ListUtils.isNotEmpty(children)) {
                                setContent(organList.get(i), children);
                            }
                        }

                    }
                } else {
                    // An empty box restores every organization with its full project list.
                    if (ListUtils.isNotEmpty(organList)) {
                        contentLL.removeAllViews();
                        for (int i = 0; i < organList.size(); i++) {
                            setContent(organList.get(i), organList.get(i).projectList);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void execute() {
        getPresenter().requestData(this);
    }

    @Override
    public void requestProjectResult(MyProejctEnt ent) {
        if (null == ent) return;

        if (ListUtils.isNotEmpty(ent.organList)) {
            organList = ent.organList;
            // setContent adds exactly one child per organization in order, even when that
            // organization's project list is empty, so child i of contentLL is the view for
            // organization i.
            for (int i = 0; i < ent.organList.size(); i++) {
                setContent(ent.organList.get(i), ent.organList.get(i).projectList);
                for (int j = 0; j < ent.organList.get(i).projectList.size(); j++) {
                    // Any organization holding the user's currently stored project is opened on
                    // load; calling setDefaultExpandItem again for the same view changes nothing.
                    if (UserMgr.getInstance().getUserInfo().projectId == ent
                            .organList.get(i).projectList.get(j).busProjectId) {
                        ((MyProjectView) contentLL.getChildAt(i)).setDefaultExpandItem(true);
                    }
                }
            }
        }
    }

    /**
     * Project picked by the last row tap; later read by the dialog and by saveProjectResult.
     */
    private MyProejctEnt.OrganListBean.ProjectListBean selProject;
    /**
     * Organization name of the picked project, saved into the user info on success.
     */
    private String selCompanyName;

    @Override
    public void saveProjectResult() {
        //切换成功，处理相关逻辑
        myProjectTV.setText(selProject.projectName);
        // If there is no stored user, nothing is saved and the screen stays open, although the
        // label above already shows the new name.
        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
        if (null != userInfo) {
            userInfo.projectName = selProject.projectName;
            userInfo.projectId = selProject.busProjectId;
            userInfo.projectCompanyName = selCompanyName;
            // Only when the user info is persisted does the switch complete: the permission key is
            // refreshed, the event is logged, and a CHANGE_PROJECT event carrying the project name
            // is posted before the screen closes.
            if (UserMgr.getInstance().setUserInfo(userInfo)) {
                UserPermisionMgr.getInstance().refreshSaveKey();
                EventUtils.setEvent(this, "本地项目切换");
                ToastUtils.showShort("切换成功");
                //发送广播通知替换项目名称
                EventBus.getDefault().post(new EventMessage<String>(EventBusTag.CHANGE_PROJECT, selProject.projectName));
                finish();
            } else {
                EventUtils.setError(this, "本地项目切换", "保存失败");
                ToastUtils.showShort("切换异常");
            }
        }

    }

    /**
     * Builds one organization card and appends it to contentLL. Its row listener writes the shared
     * selection fields, so whichever card was tapped last decides what gets saved.
     */
    private void setContent(MyProejctEnt.OrganListBean companyInfo, List<MyProejctEnt.OrganListBean.ProjectListBean> projectInfoList) {
        MyProjectView myProjectView = new MyProjectView(MyProjectActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myProjectView.setLayoutParams(params);
        myProjectView.setList(companyInfo, projectInfoList);
        myProjectView.setOnItemClick(new MyProjectView.OnItemClick() {
            @Override
            public void onClickItem(View view, String companyName, MyProejctEnt.OrganListBean.ProjectListBean projectInfo) {
                // A null project is ignored, so the dialog never opens without a selection.
                if (projectInfo == null) {
                    return;
                }

                selProject = projectInfo;
                selCompanyName = companyName;
                showDialog();

            }
        });
        contentLL.addView(myProjectView, params);
    }

    /**
     * Confirmation dialog with an empty title; only its confirm button sends the picked project's
     * busProjectId to the server.
     */
    private void showDialog() {
        showDialog("", "您确定要切换当前项目至“" + selProject.projectName + "“吗？"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().saveProject(MyProjectActivity.this, selProject.busProjectId);
                    }
                });
    }
}
