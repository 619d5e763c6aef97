/*
 * Walks a form's view tree depth first and gathers each named input's current value into one JSON
 * object, with check boxes as booleans and radio groups as the checked option's tag.
 */
package app.ui.action

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import app.ids.ResourceIds
import com.bridevan.ospark.ui.dynamic.widget.YogaDatePickerView
import com.bridevan.ospark.ui.dynamic.widget.YogaRadioGroupView
import com.bridevan.ospark.ui.dynamic.widget.YogaSelectView
import com.google.gson.JsonObject

/** Reads a rendered form's fields into {name: value}; fields without a name are skipped. */
object FormDataCollector {
    fun collectFormData(root: View): JsonObject = JsonObject().also { collect(root, it) }

    private fun collect(view: View, data: JsonObject) {
        // The first matching branch wins, so a matched widget is never walked into; only other
        // view groups are searched. A name used twice keeps the later field's value, because
        // addProperty replaces the key.
        when (view) {
            is YogaSelectView -> put(view.fieldName) { data.addProperty(it, view.selectValue) }
            is YogaDatePickerView -> put(view.fieldName) { data.addProperty(it, view.dateValue) }
            is YogaRadioGroupView -> put(view.fieldName) { data.addProperty(it, JsonListUtils.selectedValue(view)) }
            is CheckBox -> put(view.getTag(ResourceIds.fieldNameKey)) { data.addProperty(it, view.isChecked) }
            is EditText -> put(view.getTag(ResourceIds.fieldNameKey)) { data.addProperty(it, view.text?.toString().orEmpty()) }
            is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), data)
        }
    }

    /**
     * A name that is not a String, such as an unset tag, or is blank adds nothing.
     */
    private inline fun put(name: Any?, add: (String) -> Unit) {
        if (name is String && name.isNotBlank()) add(name)
    }
}
