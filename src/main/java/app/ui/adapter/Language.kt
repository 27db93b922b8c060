/*
 * Lists the languages the app offers, each with a flag drawable, a display label string, a
 * native-name string and a locale code. The code packs language and country into one string
 * separated by a comma. Several entries share resources, so an icon or label alone does not
 * identify an entry. LanguageAdapter lists all thirty constants in the same order as they are
 * declared here.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * LanguageAdapter names each constant explicitly. A new constant therefore only shows up in the
 * picker once it is also added to that list.
 */
enum class Language(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    @StringRes val nativeLabelRes: Int,
    val localeCode: String // Language and country code separated by a comma (e.g., "en,US")
) {
    ENGLISH_US(R.drawable.ic_america, R.string.language_america, R.string.language_str_english, "en,US"),
    /**
     * Both English entries share the same native-name string; only the icon, label and country
     * code differ.
     */
    ENGLISH_UK(R.drawable.ic_england, R.string.language_england, R.string.language_str_english, "en,GB"),
    FRENCH(R.drawable.ic_france, R.string.language_france, R.string.language_str_france, "fr,FR"),
    GERMAN(R.drawable.ic_germany, R.string.language_germany, R.string.language_str_germany, "de,DE"),
    SPANISH(R.drawable.ic_spain, R.string.language_spain, R.string.language_str_spain, "es,ES"),
    PORTUGUESE(R.drawable.ic_portugal, R.string.language_portugal, R.string.language_str_portugal, "pt,PT"),
    /**
     * BRAZIL reuses PORTUGUESE's label and native-name strings. In the picker the two rows differ
     * only by flag, and in code only by the "pt,BR" code.
     */
    BRAZIL(R.drawable.ic_brazil, R.string.language_portugal, R.string.language_str_portugal, "pt,BR"),
    JAPANESE(R.drawable.ic_japan, R.string.language_japan, R.string.language_str_japan, "ja,JP"),
    KOREA(R.drawable.ic_korea, R.string.language_korea, R.string.language_str_korea, "ko,KR"),
    /**
     * Both Chinese entries use the same flag drawable, so only their labels and country codes tell
     * them apart.
     */
    CHINESE_TW(R.drawable.ic_china, R.string.language_tw, R.string.language_str_tw, "zh,TW"),
    CHINESE(R.drawable.ic_china, R.string.language_china, R.string.language_str_china, "zh,CN"),
    ITALY(R.drawable.ic_italy, R.string.language_italy, R.string.language_str_italy, "it,IT"),
    INDIA(R.drawable.ic_india, R.string.language_india, R.string.language_str_india, "hi,IN"),
    MALAYSIA(R.drawable.img_jalurgemilang_flag, R.string.language_malaysia, R.string.language_str_malaysia, "ms,MY"),
    /**
     * "in" is the older ISO code for Indonesian.
     */
    INDONESIA(R.drawable.img_indonesia_flag, R.string.language_indonesia, R.string.language_str_indonesia, "in,ID"),
    NORWEGIAN(R.drawable.img_norway_flag, R.string.language_norwegian, R.string.language_str_norwegian, "nb,NO"),
    SWEDISH(R.drawable.img_sweden_flag, R.string.language_swedish, R.string.language_str_swedish, "sv,SE"),
    FILIPINO(R.drawable.img_philippines_flag, R.string.language_filipino, R.string.language_str_filipino, "fil,PH"),
    DANISH(R.drawable.img_denmark_flag, R.string.language_danish, R.string.language_str_danish, "da,DK"),
    ARABIC(R.drawable.img_arabic_flag, R.string.language_arabic, R.string.language_str_arabic, "ar,SA"),
    FINNISH(R.drawable.img_finland_flag, R.string.language_finnish, R.string.language_str_finnish, "fi,FI"),
    GREEK(R.drawable.img_greece_flag, R.string.language_greek, R.string.language_str_greek, "el,GR"),
    ROMANSH(R.drawable.img_romanche_flag, R.string.language_romansh, R.string.language_str_romansh, "rm,CH"),
    DUTCH(R.drawable.img_netherlands_flag, R.string.language_dutch, R.string.language_str_dutch, "nl,NL"),
    POLISH(R.drawable.img_poland_flag, R.string.language_polish, R.string.language_str_polish, "pl,PL"),
    /**
     * "iw" is the older ISO code for Hebrew.
     */
    HEBREW(R.drawable.img_hebrew_flag, R.string.language_hebrew, R.string.language_str_hebrew, "iw,IL"),
    THAI(R.drawable.img_tai_flag, R.string.language_thai, R.string.language_str_thai, "th,TH"),
    TURKISH(R.drawable.img_turkey_flag, R.string.language_turkish, R.string.language_str_turkish, "tr,TR"),
    VIETNAMESE(R.drawable.img_vietnam_flag, R.string.language_vietnamese, R.string.language_str_vietnamese, "vi,VN"),
    RUSSIAN(R.drawable.ic_russia, R.string.language_russia, R.string.language_str_russia, "ru,RU")
}
