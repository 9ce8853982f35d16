/*
 * Feedback request body; typeCode 0 means no type was chosen.
 */
package com.solvitec.hs.yzc.app.feedback.add

class AddFeedbackParam {
    var typeCode = 0
    private val sourceCode = 1335202
    var mobile = ""
    var desc = ""
    var attachmentList: List<String> = ArrayList()
}
