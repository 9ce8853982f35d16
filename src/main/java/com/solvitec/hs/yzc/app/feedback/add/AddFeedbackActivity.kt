/*
 * Screen for filing feedback. A picker sets the problem type, and submit checks the fields and
 * copies them into param, which goes to AddFeedbackPresenter. The presenter uploads the
 * screenshots and then posts the form. On a reply the screen posts REFRESH, opens the result
 * screen and finishes. The close menu and any CLOSE event on EventBus also finish it, and picture
 * results from the grid's pick flow are handed back to PicGridView.
 */
package com.solvitec.hs.yzc.app.feedback.add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.OnClick

import com.cg.baseproject.utils.ClickUtils
import com.cg.baseproject.utils.ListUtils
import com.cg.baseproject.utils.StringUtils
import com.cg.baseproject.view.CountEditView
import com.cg.baseproject.view.pickerview.OptionsPickerView
import com.cg.baseproject.view.pickerview.builder.OptionsPickerBuilder
import com.cg.baseproject.view.pickerview.listener.OnOptionsSelectListener
import com.solvitec.hs.yzc.R
import com.solvitec.hs.yzc.app.feedback.FeedBackJumpUtils
import com.solvitec.hs.yzc.base.BaseActivity
import com.solvitec.hs.yzc.common.MyApplication
import com.solvitec.hs.yzc.common.model.EventBusTag
import com.solvitec.hs.yzc.common.model.EventMessage
import com.solvitec.hs.yzc.utils.ToastUtils
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddFeedbackActivity : BaseActivity<AddFeedbackPresenter>(), IAddFeedbackView {

    lateinit var optionsPickerView: OptionsPickerView<String>
    /**
     * These two lists are parallel, so typeCodeList[i] is the code for typeStringList[i]. They
     * must keep the same order and length; for example, picking index 1 sets typeCode 1335002.
     */
    val typeStringList = mutableListOf("功能异常", "产品建议", "安全问题", "其他问题")
    val typeCodeList = mutableListOf(1335001, 1335002, 1335003, 1335004)

    /**
     * This object is shared between the picker callback, which sets typeCode, and submit, which
     * fills the remaining fields. It is the same object the presenter later rewrites with uploaded
     * paths.
     */
    var param = AddFeedbackParam()

    override fun createPresenter() = AddFeedbackPresenter()

    override fun isUseEventBus() = true

    override fun execute() {

    }

    override fun getLayoutId() = R.layout.activity_add_feedback

    /**
     * No intent extras are read; returning true lets the screen open unconditionally.
     */
    override fun getData(intent: Intent?) = true

    override fun initView() {
        setTitleString("提反馈")
        setMenuSrc(R.mipmap.app_setting)
        setMenuString("关闭")

        optionsPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            // options1 is the row index in typeStringList; the second and third columns are unused
            // because only one list is set.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                findViewById<TextView>(R.id.tvType).text = typeStringList[options1]
                param.typeCode = typeCodeList[options1]
            }
        }).build<String>()
        optionsPickerView.setPicker(typeStringList)
    }

    @OnClick(R.id.tvType, R.id.tvSubmit)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tvType -> optionsPickerView.show()
            R.id.tvSubmit -> {
                // Checks run in a fixed order: type, phone, description, then screenshots. The
                // first one that fails shows a toast and stops the submit. A typeCode of 0 means
                // the picker was never used.
                if (param.typeCode == 0) {
                    ToastUtils.showShort("请选择问题类型")
                    return
                }
                // The phone number is optional. An empty field passes, and only a non-empty value
                // must satisfy isPhone.
                if (StringUtils.isNotEmpty(findViewById<EditText>(R.id.etMobile).text.toString())
                        && !StringUtils.isPhone(findViewById<EditText>(R.id.etMobile).text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                if (StringUtils.isEmpty(findViewById<CountEditView>(R.id.cevContent).text)) {
                    ToastUtils.showShort("请输入问题描述")
                    return
                }
                if (ListUtils.isEmpty(findViewById<PicGridView>(R.id.pgvPic).picList)) {
                    ToastUtils.showShort("请选择问题截图")
                    return
                }

                //提交
                param.mobile = findViewById<EditText>(R.id.etMobile).text.toString()
                param.desc = findViewById<CountEditView>(R.id.cevContent).text
                param.attachmentList = findViewById<PicGridView>(R.id.pgvPic).picList


                if (ClickUtils.isFastClick()) {
                    presenter.addFeedBack(this@AddFeedbackActivity, param)
                }
            }
        }
    }

    /**
     * The screen finishes before posting CLOSE, so other subscribed screens close as well. This
     * screen's own onReceiveEvent calling finish again then has no further effect.
     */
    override fun onTvMenuClick() {
        //关闭
        finish()
        MyApplication.isInFeedBack = false
        EventBus.getDefault().post(EventMessage<Any?>(EventBusTag.FEEDBACK.CLOSE))
    }

    override fun onIvMenuClick() {
        FeedBackJumpUtils.jumpToFeedbackSettingActivity(this)
    }

    /**
     * REFRESH is posted before the null check, so listeners refresh even without data. With null
     * data the screen just finishes and no result screen opens.
     */
    override fun addFeedBackResult(data: AddFeedbackEntity?) {
        //通知刷新
        EventBus.getDefault().post(EventMessage<Any?>(EventBusTag.FEEDBACK.REFRESH))

        if (data != null) {
            FeedBackJumpUtils.jumpToAddFeedBackResultActivity(this, data.listId)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage<*>) {
        // Any event code other than CLOSE is ignored.
        if (event.code == EventBusTag.FEEDBACK.CLOSE) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes with RESULT_OK reach the picture grid; cancelled or
        // unrelated results are dropped.
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == Activity.RESULT_OK) {
            findViewById<PicGridView>(R.id.pgvPic).dealPhoto(requestCode, data)
        }
    }
}
