/*
 * Rejection callback that stores true under pref_should_open_notice_setting in default MMKV.
 */
package app.ui.base

import com.tencent.mmkv.MMKV

object NoticeSettingLambda : () -> Unit {
    override fun invoke() {
        MMKV.defaultMMKV().encode("pref_should_open_notice_setting", true)
    }
}
