/*
 * Opens the feedback screens by explicit Intent from any Context and passes a feedback list id
 * under the extra key "listid" where a screen needs one. Each method catches and drops every
 * Exception, so a launch that throws returns without any message to the caller.
 */
package com.solvitec.hs.yzc.app.feedback

import android.content.Context
import android.content.Intent

import com.solvitec.hs.yzc.app.feedback.add.AddFeedBackResultActivity
import com.solvitec.hs.yzc.app.feedback.add.AddFeedbackActivity
import com.solvitec.hs.yzc.app.feedback.detail.FeedbackDetailActivity
import com.solvitec.hs.yzc.app.feedback.setting.FeedbackSettingActivity

import kotlin.jvm.JvmStatic

object FeedBackJumpUtils {
    @JvmStatic
    fun jumpToFeedbackSettingActivity(context: Context) {
        try {
            val intent = Intent()
            intent.setClass(context, FeedbackSettingActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    @JvmStatic
    fun jumpToAddFeedbackActivity(context: Context) {
        try {
            val intent = Intent()
            intent.setClass(context, AddFeedbackActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    fun jumpToAddFeedBackResultActivity(context: Context, listId: Int) {
        try {
            val intent = Intent()
            intent.setClass(context, AddFeedBackResultActivity::class.java)
            intent.putExtra("listid", listId)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    @JvmStatic
    fun jumpToFeedbackDetailActivity(context: Context, listId: Int) {
        try {
            val intent = Intent()
            intent.setClass(context, FeedbackDetailActivity::class.java)
            // The detail screen reads the id under the same "listid" key as the result screen.
            intent.putExtra("listid", listId)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }


}
