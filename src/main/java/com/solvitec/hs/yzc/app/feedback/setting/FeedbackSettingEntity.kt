/*
 * Server-returned feedback flags; the activity treats 1 as on and anything else as off.
 */
package com.solvitec.hs.yzc.app.feedback.setting

data class FeedbackSettingEntity(val answerFlag:Int,val shakeFlag:Int){
}
