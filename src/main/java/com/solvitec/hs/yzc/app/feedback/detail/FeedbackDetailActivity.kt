/*
 * Shows one feedback item: the id from the launching intent drives a detail request through
 * FeedbackDetailPresenter, and the result fills two DetailCardView cards, one for the question and
 * one for the replies. Tapping tvOperate asks the presenter to mark the item finished; on success
 * the screen requests the detail again and posts a REFRESH event. The global
 * MyApplication.isInFeedBack flag is true from initView until onDestroy. A CLOSE event, posted
 * from the menu text or received from elsewhere, finishes the screen.
 */
package com.solvitec.hs.yzc.app.feedback.detail

import android.content.Intent
import android.view.View

import butterknife.OnClick

import com.cg.baseproject.utils.ListUtils
import com.solvitec.hs.yzc.R
import com.solvitec.hs.yzc.app.feedback.FeedBackJumpUtils
import com.solvitec.hs.yzc.app.main.MainJumpUtils
import com.solvitec.hs.yzc.base.BaseActivity
import com.solvitec.hs.yzc.common.MyApplication
import com.solvitec.hs.yzc.common.model.EventBusTag
import com.solvitec.hs.yzc.common.model.EventMessage
import com.solvitec.hs.yzc.common.model.bean.FileGroupBean
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardBean
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardItemBean
import com.solvitec.hs.yzc.wigget.detailcardview.DetailCardView

import kotlinx.android.synthetic.main.activity_feedback_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反馈详情
 *
 */
class FeedbackDetailActivity : BaseActivity<FeedbackDetailPresenter>(), IFeedbackDetailView {

    /**
     * Feedback id read from the "listid" extra; 0 means none was supplied, and this value is sent
     * to both presenter requests.
     */
    private var listId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_detail
    }

    override fun createPresenter(): FeedbackDetailPresenter {
        return FeedbackDetailPresenter()
    }

    override fun getData(intent: Intent?): Boolean {
        // The !! throws if no intent is passed; a missing extra yields 0, so false is returned to
        // signal there is no usable id.
        listId = intent!!.getIntExtra("listid", 0)
        return listId != 0
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    override fun initView() {
        setTitleString("反馈详情")
        setMenuSrc(R.mipmap.app_setting)
        setMenuString("关闭")
        // Set here and cleared only in onDestroy, so the flag stays true for the whole life of
        // this screen.
        MyApplication.isInFeedBack = true
        // Back opens the feedback list screen and then finishes this one, instead of simply
        // popping back.
        setBackClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MainJumpUtils.jumpToFeedbackListActivity(this@FeedbackDetailActivity)
                finish()
            }
        })
    }

    override fun execute() {
        presenter.requestData(this, listId)
    }

    @OnClick(R.id.tvOperate)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tvOperate -> presenter.finishFeedBack(this, listId)
        }
    }

    /**
     * 关闭
     */
    override fun onTvMenuClick() {
        finish()
        // Posted after finish so that other subscribers to CLOSE close as well.
        EventBus.getDefault().post(EventMessage<Void>(EventBusTag.FEEDBACK.CLOSE))
    }

    /**
     * 设置
     */
    override fun onIvMenuClick() {
        FeedBackJumpUtils.jumpToFeedbackSettingActivity(this)
    }

    override fun requestDetailResult(info: FeedbackDetailEntity?) {
        // A null result leaves both cards and tvOperate untouched.
        info?.apply {
            question?.let {
                val cardBean1 = DetailCardBean()
                cardBean1.dataList.add(DetailCardItemBean("问题类型", info.getTypeName(it.typeCode)))
                cardBean1.dataList.add(DetailCardItemBean("联系方式", it.mobile))
                cardBean1.dataList.add(DetailCardItemBean("问题描述", it.desc))
                val imageList: MutableList<String> = ArrayList()
                // Only the HTTP paths of the attachments go to the card; with no attachments the
                // screenshot row is still added, just without images.
                if (ListUtils.isNotEmpty(it.attachmentList)) {
                    for (file in it.attachmentList) {
                        imageList.add(file.fileHttpPath)
                    }
                }
                cardBean1.dataList.add(DetailCardItemBean("问题截图", imageList))
                // Example: statusCode 1335102 sets the finished icon and hides tvOperate; any
                // other value gives icon 0 and shows tvOperate.
                cardBean1.stateIcon = if (info.isShowFinish(it.statusCode)) R.mipmap.icon_feedback_yjj else 0
                findViewById<DetailCardView>(R.id.dcvFkxx).setData(cardBean1)

                if (info.isShowFinish(it.statusCode))
                    tvOperate.visibility = View.GONE
                else
                    tvOperate.visibility = View.VISIBLE
            }

            // The reply card is built even when question is null. Each answer adds three rows
            // (time, description, attachment group), so two answers give six rows and the title
            // 回复信息(2).
            val cardBean2 = DetailCardBean()
            for (answer in info.answerList) {
                cardBean2.dataList.add(DetailCardItemBean("回复时间", answer.submitTime))
                cardBean2.dataList.add(DetailCardItemBean("回复说明", answer.desc))
                val file = FileGroupBean()
                file.attachGroupName = "相关附件"
                file.attachList.addAll(answer.attachmentList)
                cardBean2.dataList.add(DetailCardItemBean(file))
            }
            cardBean2.titleStr = "回复信息(${info.answerList.size})"
            findViewById<DetailCardView>(R.id.dcvHfxx).setData(cardBean2)
        }
    }

    override fun finishFeedBackResult() {
        // Requesting the detail again lets the new status hide tvOperate; REFRESH tells other
        // listeners to reload.
        execute()
        EventBus.getDefault().post(EventMessage<Void>(EventBusTag.FEEDBACK.REFRESH))
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.isInFeedBack = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage<*>) {
        // Only CLOSE is handled; any other code is ignored.
        when (event.code) {
            EventBusTag.FEEDBACK.CLOSE -> finish()
        }
    }
}
