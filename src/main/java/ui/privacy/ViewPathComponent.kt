/*
 * Reads one path step from JSON. Only class_name is required, and getString throws JSONException
 * when it is missing. Absent fields default to -1 for index, 0 for the other numbers and empty
 * strings for text fields.
 */
package ui.privacy

import org.json.JSONException
import org.json.JSONObject

class ViewPathComponent @Throws(JSONException::class) constructor(component: JSONObject) {

    val className: String
    val index: Int
    val viewId: Int
    val text: String
    val tag: String
    val description: String
    val hint: String
    val matchBitmask: Int

    init {
        className = component.getString("class_name")
        index = component.optInt("index", -1)
        viewId = component.optInt("id")
        text = component.optString("text")
        tag = component.optString("tag")
        description = component.optString("description")
        hint = component.optString("hint")
        matchBitmask = component.optInt("match_bitmask")
    }
}
