/*
 * Reply to a feedback post; listId opens the result screen.
 */
package com.solvitec.hs.yzc.app.feedback.add

data class AddFeedbackEntity(
        val listId: Int
)
