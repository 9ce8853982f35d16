/*
 * Request body wrapping one questionItem string.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetQuestionParam {

   public  String questionItem;   //问题描述

   public GetQuestionParam(String questionItem) {
       this.questionItem = questionItem;
    }
}
