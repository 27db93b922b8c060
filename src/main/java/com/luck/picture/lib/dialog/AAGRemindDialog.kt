package com.luck.picture.lib.dialog

import android.content.Context

/**
 * The picker's remind dialog with a title line above its content: used while picked photos are
 * imported and checked, its content then counts the photos done.
 */
class AAGRemindDialog(context: Context, private val title: String, content: String) :
    RemindDialog(context, "$title\n$content") {

    override fun setContent(content: String?) {
        super.setContent("$title\n$content")
    }

    companion object {
        @JvmStatic
        fun buildDialog(context: Context, title: String, content: String): AAGRemindDialog {
            return AAGRemindDialog(context, title, content)
        }
    }
}
