/*
 * Parsed result of the feedback detail request: the question plus its replies, with helpers that
 * turn status and type codes into a finished flag and display text.
 */
package com.solvitec.hs.yzc.app.feedback.detail

import com.solvitec.hs.yzc.common.model.bean.FileBean

data class FeedbackDetailEntity(
    val answerList: List<Answer> = ArrayList(), //回复列表
    val question: Question?  //反馈信息
) {
    data class Question(
        val attachmentList: List<FileBean> = ArrayList(),
        val desc: String, //描述
        val mobile: String, //联系方式
        val statusCode: Int, //1335102 已完结
        val submitTime: String, //提交时间
        val typeCode: Int //问题类型   1335001	功能异常 1335002	产品建议 1335003	安全问题
    )

    data class Answer(
        val attachmentList: List<FileBean> = ArrayList(),
        val desc: String,	//回复说明
        val submitTime: String	//回复时间
    )

    /**
     * True only for the finished code; FeedbackDetailActivity uses it to pick the stamp icon and
     * to hide the finish button.
     */
    fun isShowFinish(statusCode: Int): Boolean {
        return statusCode == 1335102
    }

    /**
     * Any code not listed here maps to 未知类型.
     */
    fun getTypeName(typeCode: Int): String {
        when (typeCode) {
            1335001 -> return "功能异常"
            1335002 -> return "产品建议"
            1335003 -> return "安全问题"
            1335004 -> return "其他问题"
            else -> return "未知类型"
        }
    }
}
