/*
 * Request body for the list call. The activity changes page.pageNum before each request.
 */
package com.solvitec.hs.yzc.app.feedback.list

import com.solvitec.hs.yzc.common.base.PageParam

class FeedbackListParam() {
    var page: PageParam = PageParam()
}
