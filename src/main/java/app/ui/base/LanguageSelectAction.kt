/*
 * Callback that takes the chosen Language and passes it to the language screen, which updates its
 * title.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import app.ui.adapter.Language

class LanguageSelectAction(val activity: LanguageActivity) : (Language) -> Unit {
    override fun invoke(language: Language) {
        activity.updateTitle(language)
    }

}
