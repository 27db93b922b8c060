package app.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.tencent.mmkv.MMKV

/**
 * Launches the review flow that requestAppReview asked for, and counts each finished flow under
 * "key_num_show_review", which requestAppReview reads so the review is asked for once.
 */
class ReviewFlowListener(
    private val manager: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) return
        manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
            val shown = MMKV.defaultMMKV().decodeInt("key_num_show_review", 0)
            MMKV.defaultMMKV().encode("key_num_show_review", shown + 1)
        }
    }
}
