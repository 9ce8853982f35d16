/*
 * Fills one feedback row per Question with the type label, resolved marker, description, submit
 * time and reply count.
 */
package com.solvitec.hs.yzc.app.feedback.list

import android.content.Context
import android.view.View

import com.cg.baseproject.view.recyclerview.BaseRVAdapter
import com.cg.baseproject.view.recyclerview.BaseViewHolder
import com.solvitec.hs.yzc.R

/**
 * 我的反馈
 */
class FeedbackListAdapter(context: Context, datas:MutableList<Question>):
        BaseRVAdapter<Question>(context, datas) {

    override fun getLayoutId() = R.layout.layout_feedback_item

    override fun bindData(holder: BaseViewHolder, data: Question, position: Int) {
        holder.setText(R.id.item_question_type_desc, data.questionTypeDesc)
        // GONE, not INVISIBLE, so unresolved rows reserve no space for the flag.
        val visibility = if (data.isResolved) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.item_solved_flag).visibility = visibility
        holder.setText(R.id.item_question_desc, data.desc)
        holder.setText(R.id.item_feedback_time, data.submitTime)
        holder.setText(R.id.item_feedback_answer_num, "收到回复（${data.answerNum}）")
    }

}
