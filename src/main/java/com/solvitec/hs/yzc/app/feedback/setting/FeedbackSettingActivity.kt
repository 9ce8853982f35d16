/*
 * Shows two toggles for feedback preferences and loads their state from the server in execute
 * through the presenter. Each change the user makes sends both flags back through the presenter.
 * The shared param holds both flags, so every save carries the full pair. The
 * applyingServerSetting flag keeps saves from firing while server values are being applied to the
 * toggles.
 */
package com.solvitec.hs.yzc.app.feedback.setting

import android.content.Intent
import android.widget.ToggleButton

import com.cg.baseproject.manager.UserMgr
import com.cg.baseproject.model.UserInfo
import com.solvitec.hs.yzc.R
import com.solvitec.hs.yzc.base.BaseActivity
import com.solvitec.hs.yzc.common.MyApplication
import com.solvitec.hs.yzc.common.model.EventBusTag
import com.solvitec.hs.yzc.common.model.EventMessage

import org.greenrobot.eventbus.EventBus

class FeedbackSettingActivity : BaseActivity<FeedbackSettingPresenter>(), IFeedbackSettingView {

    val param = FeedbackSettingParam()

    /**
     * True only while getSettingResult sets the toggles, so their listeners skip re-saving values
     * that just came from the server.
     */
    private var applyingServerSetting = false


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_setting
    }

    override fun getData(intent: Intent): Boolean {
        return true
    }

    override fun createPresenter(): FeedbackSettingPresenter {
        return FeedbackSettingPresenter()
    }

    override fun initView() {
        setTitleString("\u53cd\u9988\u8bbe\u7f6e")
        setMenuString("\u5173\u95ed")
        findViewById<ToggleButton>(R.id.tbShake).setOnCheckedChangeListener { buttonView, isChecked ->
            if(applyingServerSetting) return@setOnCheckedChangeListener
            // Checked maps to 1 and unchecked to 0; the save sends param as a whole, including the
            // untouched answer flag.
            param.shakeFlag = if(isChecked){
                1
            }else{
                0
            }
            presenter.saveSetting(this,param)
            // Only the shake flag is mirrored into the cached UserInfo; the answer flag is not.
            val userInfo: UserInfo = UserMgr.getInstance().userInfo
            userInfo.shakeFlag = param.shakeFlag
            UserMgr.getInstance().userInfo = userInfo
        }
        findViewById<ToggleButton>(R.id.tbAnswer).setOnCheckedChangeListener { buttonView, isChecked ->
            if(applyingServerSetting) return@setOnCheckedChangeListener
            param.answerFlag = if(isChecked){
                1
            }else{
                0
            }
            presenter.saveSetting(this,param)
        }
    }

    override fun onTvMenuClick() {
        finish()
        // Runs after finish(), then posts a CLOSE event on the default EventBus.
        MyApplication.isInFeedBack = false
        EventBus.getDefault().post(EventMessage<Any>(EventBusTag.FEEDBACK.CLOSE))

    }

    override fun execute() {
        presenter.getSetting(this)
    }

    override fun getSettingResult(data: FeedbackSettingEntity?) {
        if(data!=null){
            // Setting isChecked fires the change listener when the state differs, which would
            // otherwise post a save per toggle.
            applyingServerSetting = true
            findViewById<ToggleButton>(R.id.tbShake).isChecked = data.shakeFlag==1
            findViewById<ToggleButton>(R.id.tbAnswer).isChecked = data.answerFlag==1
            applyingServerSetting = false
            val userInfo: UserInfo = UserMgr.getInstance().userInfo
            userInfo.shakeFlag = data.shakeFlag
            UserMgr.getInstance().userInfo = userInfo
            // Syncing param keeps a later single-toggle save from resetting the other flag to 0;
            // null data leaves both at 0.
            param.shakeFlag = data.shakeFlag
            param.answerFlag = data.answerFlag
        }
    }

    override fun saveSettingResult() {

    }
}
