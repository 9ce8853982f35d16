/*
 * Shows the user's submitted feedback in a pull-to-refresh, paged list, and opens the detail, add
 * and settings screens from it. initView connects refresh, load-more and item taps to
 * requestListData and the detail screen, and execute loads page 1. The presenter returns each
 * response to getQuestionListSuccess, which records the page number and passes the rows to the
 * list view. EventBus messages can reload the list or close the screen, and
 * MyApplication.isInFeedBack marks that the screen is open.
 */
package com.solvitec.hs.yzc.app.feedback.list

import android.content.Intent
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.cg.baseproject.view.refreshview.RefreshListView
import com.solvitec.hs.yzc.R
import com.solvitec.hs.yzc.app.feedback.FeedBackJumpUtils
import com.solvitec.hs.yzc.base.BaseActivity
import com.solvitec.hs.yzc.common.MyApplication
import com.solvitec.hs.yzc.common.model.EventBusTag
import com.solvitec.hs.yzc.common.model.EventMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackListActivity : BaseActivity<FeedbackListPresenter>() ,IFeedbackListView {

    override fun createPresenter(): FeedbackListPresenter = FeedbackListPresenter()

    @BindView(R.id.refreshList)
    lateinit var listView: RefreshListView

    private val param = FeedbackListParam()
    /**
     * Number of the last page whose response arrived. It stays 0 until the first success, so a
     * load-more before then asks for page 1.
     */
    private var loadedPageNum = 0
    private val feedbackListAdapter = FeedbackListAdapter(this, ArrayList())

    override fun initView() {
        setTitleString("我的反馈")
        setMenuSrc(R.mipmap.app_setting)
        setMenuString("关闭")//为菜单设置文字
        // The list view gets the adapter and the callbacks together. A tapped row opens its detail
        // screen by listId.
        listView.setOnRefreshListenner(feedbackListAdapter, object : RefreshListView.OnRefreshListViewListenner<Question> {
            override fun onRefresh() = requestListData(true)
            override fun onLoadMore() = requestListData(false)
            override fun onItemClick(position: Int, t: Question) = FeedBackJumpUtils.jumpToFeedbackDetailActivity(this@FeedbackListActivity, t.listId)
        })
    }

    override fun execute() {
        requestListData(true)
    }

    override fun onTvMenuClick() {
        finish()
        // 10901: 关闭反馈页面
        EventBus.getDefault().post(EventMessage<Any>(EventBusTag.FEEDBACK.CLOSE))
    }

    override fun onIvMenuClick() {
        FeedBackJumpUtils.jumpToFeedbackSettingActivity(this)
    }

    // 获取列表数据
    private fun requestListData(isRefresh: Boolean) {
        // One param object is reused for every request. A refresh resets pageNum to 1, and
        // load-more asks for the page after the last one that arrived, so a page that never
        // arrives is asked for again.
        if (isRefresh) param.page.pageNum = 1 else param.page.pageNum = loadedPageNum + 1
        // The activity is the Context for the presenter's ProgressSubscriber.
        presenter.getQuestionList(this, param)
    }

    override fun getQuestionListSuccess(t: FeedbackListEntity) {
        // This reads pageNum from the shared param when the response arrives, not from the
        // response. It is the most recently requested page.
        loadedPageNum = param.page.pageNum
        // Only a response whose page says pageNum 1 counts as the first page. A missing page
        // object gives false, which setList treats as a later page.
        var isFirstPage = t.page?.let {
            if (it.pageNum == 1) true else false
        } ?: false
        listView.setList(isFirstPage, t.list)
    }
    @OnClick(R.id.tv_commit_feedback)
    fun onViewClick(view: View) {
        when(view.id) {
            R.id.tv_commit_feedback -> FeedBackJumpUtils.jumpToAddFeedbackActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set again on every resume but cleared only on destroy. It stays true while
        // the screen is paused under another activity.
        MyApplication.isInFeedBack = true
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.isInFeedBack = false
    }

    override fun isUseEventBus(): Boolean = true

    // 10900: 刷新列表, 10901: 关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage<*>) {
        when(event.code) {
            // A refresh event always restarts from page 1, whatever load-more has reached.
            EventBusTag.FEEDBACK.REFRESH -> requestListData(true)
            EventBusTag.FEEDBACK.CLOSE -> finish()
        }
    }

    override fun getData(intent: Intent): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_feedback_list
}
