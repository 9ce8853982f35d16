/*
 * One feedback entry from the list response. The computed properties below turn its numeric codes
 * into display text and a resolved flag.
 */
package com.solvitec.hs.yzc.app.feedback.list

data class Question(var listId: Int = 0,
                    /**
                     * 问题类型
                    1335001	功能异常
                    1335002	产品建议
                    1335003	安全问题
                    1335004	其他问题
                     */
                    var typeCode: Int? = null,

                    /**
                     * 问题状态
                    1335102	已解决
                     */
                    var statusCode: Int? = null,
                    var desc: String? = null,
                    var submitTime: String? = null,
                    var answerNum: String? = null) {
    /**
     * A null typeCode, or any code outside the four listed, shows as 未知类型.
     */
    val questionTypeDesc: String
        get() = when(typeCode) {
            1335001 -> "功能异常"
            1335002 -> "产品建议"
            1335003 -> "安全问题"
            1335004 -> "其他问题"
            else -> "未知类型"
        }
    /**
     * A null statusCode, or any other code, counts as unresolved.
     */
    val isResolved: Boolean
        get() = statusCode == 1335102
}
