/*
 * One page of Question rows with its paging info. Both are nullable.
 */
package com.solvitec.hs.yzc.app.feedback.list

import com.solvitec.hs.yzc.common.base.PageParam

data class FeedbackListEntity(
        var list: List<Question>? = null,
        var page: PageParam? = null
)
