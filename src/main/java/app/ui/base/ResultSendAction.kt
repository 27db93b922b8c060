/*
 * Restarts generation from ResultActivity with the given prompt content and the fixed value 2,
 * passing the activity's current proportion, style, strength and file path. A returned Spannable
 * opens the prompt edit dialog.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import app.util.startGenerate

public class ResultSendAction constructor(private val activity: ResultActivity, private val content: String) : () -> Unit {
    override fun invoke() {
        startGenerate(
            this.activity,
            2,
            this.content,
            this.activity.proportion,
            this.activity.style,
            this.activity.styleDisplay,
            this.activity.strength,
            this.activity.filePath,
            ResultSpannableAction(this.activity)
        )
    }
}
