// Replacement for the view properties that the kotlin-android-extensions plugin (not available
// here) generates for layout activity_feedback_detail: each looks the view up by its id.
package kotlinx.android.synthetic.main.activity_feedback_detail

import android.app.Activity
import android.widget.TextView
import com.solvitec.hs.yzc.R

val Activity.tvOperate: TextView
    get() = findViewById(R.id.tvOperate)
