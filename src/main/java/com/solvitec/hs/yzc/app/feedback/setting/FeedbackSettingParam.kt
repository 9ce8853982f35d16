/*
 * Mutable request body for saving both feedback flags, each set to 0 or 1.
 */
package com.solvitec.hs.yzc.app.feedback.setting

class FeedbackSettingParam {
    var answerFlag = 0
    var shakeFlag = 0
}
