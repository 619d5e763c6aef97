package app.ui.action;

import android.view.View;
import android.view.ViewParent;
import android.widget.RadioButton;

import com.bridevan.ospark.ui.dynamic.widget.YogaRadioGroupView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import app.ui.node.FormNode;

/** Helpers of the widget events: payload merging, the chosen radio value, the enclosing form. */
public final class JsonListUtils {
    private JsonListUtils() {
    }

    /** A copy of base with the entries of extra added over it; either may be null. */
    public static JsonObject buildPayload(JsonObject base, JsonObject extra) {
        JsonObject merged = base == null ? new JsonObject() : base.deepCopy();
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) merged.add(e.getKey(), e.getValue().deepCopy());
        }
        return merged;
    }

    /** The value (tag) of the checked option, or null when none is checked. */
    public static String selectedValue(YogaRadioGroupView group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked instanceof RadioButton && checked.getTag() != null ? checked.getTag().toString() : null;
    }

    /** The form the view sits in: the nearest ancestor view tagged with a FormNode. */
    public static FormNode findForm(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).getTag() instanceof FormNode) return (FormNode) ((View) p).getTag();
        }
        return null;
    }

    /** The view rendered for the given form, among the view's ancestors. */
    public static View findFormRoot(View view, FormNode form) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).getTag() == form) return (View) p;
        }
        return null;
    }
}
