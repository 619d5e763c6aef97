/*
 * Turns a JSON widget description into a tree of WidgetNode objects. parseWidgetTree parses the
 * text, requires an object root and hands it to parseWidgetNode, which recurses through
 * parseChildren for container types. For each node the type string is trimmed and a direction is
 * resolved. A NodeStyle is built by parseContainerStyle for containers or parseLeafStyle for other
 * types, and the field names are checked against widgetProperties, which only logs. A switch on
 * the type then reads that widget's own fields and fills in defaults, and buttons and form inputs
 * rebuild the style with a computed height, flex and radius. The helper methods normalize sizes,
 * colors, alignment tokens, options and actions, mostly falling back to null or a default and
 * logging instead of throwing.
 */
package ui.yoga;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.common.AppLogger;

import app.ui.node.BadgeNode;
import app.ui.node.BorderStyle;
import app.ui.node.BoxNode;
import app.ui.node.ButtonNode;
import app.ui.node.CardNode;
import app.ui.node.CheckboxNode;
import app.ui.node.ColNode;
import app.ui.node.DatePickerNode;
import app.ui.node.DividerNode;
import app.ui.node.FormNode;
import app.ui.node.IconNode;
import app.ui.node.ImageNode;
import app.ui.node.InputNode;
import app.ui.node.NodeStyle;
import app.ui.node.RadioGroupNode;
import app.ui.node.RowNode;
import app.ui.node.SelectNode;
import app.ui.node.SelectOption;
import app.ui.node.SpacerNode;
import app.ui.node.TextAreaNode;
import app.ui.node.TextNode;
import app.ui.node.UnknownNode;
import app.ui.node.WidgetNode;
import app.ui.node.YogaWidgetAction;

import app.ui.util.HexColor;
import app.ui.util.IconGlyphCatalog;
import app.ui.util.IconTheme;

/**
 * Every member is static and keeps no per-call state, so a call made through INSTANCE behaves the
 * same as one made through the class.
 */
public final class YogaWidgetNodeParser {
    /**
     * Used inside the class as the receiver for the recursive parseWidgetNode calls, including the
     * one from parseChildren.
     */
    public static final YogaWidgetNodeParser INSTANCE = new YogaWidgetNodeParser();
    /**
     * Fields accepted on every widget type except Spacer. widgetProperties joins this set with
     * each type's own fields. Because "size" and "direction" are listed here, validation never
     * flags them on any non-Spacer type. Keys are compared exactly and are case-sensitive.
     */
    public static final Set<String> commonProperties = SetsKt.setOf(new String[]{"type", "gap", "padding", "margin", "width", "height", "background", "backgroud", "border", "radius", "flex", "align", "color", "justify", "size", "aspectRatio", "paddingHorizontal", "paddingVertical", "minWidth", "minHeight", "maxWidth", "maxHeight", "direction"});
    // Allowed JSON fields per widget type, used only for diagnostics.
    public static final Map<String, Set<String>> widgetProperties = MapsKt.mapOf(TuplesKt.to("Col", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"children", "onClickAction"}))), TuplesKt.to("Row", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"children", "onClickAction"}))), TuplesKt.to("Card", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"children", "direction", "onClickAction"}))), TuplesKt.to("Box", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"children", "direction", "onClickAction"}))), TuplesKt.to("Form", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"children", "onSubmitAction", "direction"}))), TuplesKt.to("Text", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"value", "size", "textAlign", "maxLines", "weight", "component_id"}))), TuplesKt.to("Title", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"value", "size", "textAlign", "maxLines", "weight", "component_id"}))), TuplesKt.to("Caption", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"value", "size", "textAlign", "maxLines", "weight", "component_id"}))), TuplesKt.to("Label", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"value", "size", "textAlign", "maxLines", "weight", "fieldName", "component_id"}))), TuplesKt.to("Markdown", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"value", "size", "textAlign", "maxLines", "weight", "component_id"}))), TuplesKt.to("Icon", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "size", "color"}))), TuplesKt.to("Button", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"label", "variant", "style", "size", "block", "pill", "uniform", "submit", "iconStart", "iconSize", "iconEnd", "onClickAction", "color"}))), TuplesKt.to("Badge", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"label", "color", "variant"}))), TuplesKt.to("Input", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "placeholder", "defaultValue", "pill", "variant", "block", "onChangeAction"}))), TuplesKt.to("TextArea", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "placeholder", "defaultValue", "pill", "variant", "block", "onChangeAction", "rows", "maxLines"}))), TuplesKt.to("Textarea", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "placeholder", "defaultValue", "pill", "variant", "block", "onChangeAction", "rows", "maxLines"}))), TuplesKt.to("Select", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "placeholder", "options", "defaultValue", "variant", "pill", "block", "onChangeAction"}))), TuplesKt.to("RadioGroup", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "direction", "options", "defaultValue", "onChangeAction"}))), TuplesKt.to("DatePicker", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "placeholder", "defaultValue", "variant", "pill", "block", "onChangeAction"}))), TuplesKt.to("Checkbox", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"name", "label", "defaultChecked", "onChangeAction"}))), TuplesKt.to("Image", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"src", "fit"}))), TuplesKt.to("Divider", SetsKt.plus(commonProperties, SetsKt.setOf(new String[]{"size", "color"}))), TuplesKt.to("Spacer", SetsKt.setOf(new String[]{"type", "minSize"})));

    /**
     * Entry point for a whole tree. Malformed JSON fails inside Gson's parser. A root that is a
     * primitive or an array throws IllegalArgumentException before any node is built, and a null
     * json fails the not-null check.
     */
    public static WidgetNode parseWidgetTree(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement rootElement = JsonParser.parseString(json);
        if (!rootElement.isJsonObject()) {
            throw new IllegalArgumentException("Root node must be JsonObject.");
        }
        JsonObject asJsonObject = rootElement.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(asJsonObject, "getAsJsonObject(...)");
        return INSTANCE.parseWidgetNode(asJsonObject);
    }

    /**
     * Builds one node and, through parseChildren, all of its descendants. Direction, style and
     * field validation are worked out before the switch, so every branch, including the
     * unknown-type default, already has a style to pass on. The recursion follows the nesting of
     * "children" and this method does no depth check.
     */
    public static WidgetNode parseWidgetNode(JsonObject object) {
        String rawType = JsonFields.getString(object, "type");
        // Trimming lets " Text " match the "Text" case. Case still matters, though: "text" falls
        // to the default branch and becomes an UnknownNode, even though validateFields finds its
        // field set through the case-insensitive lookup.
        String type = StringsKt.trim(rawType).toString();
        // Runs for every type. For types that are not containers, resolveDirection returns null
        // unless the JSON holds a valid "row" or "col" token.
        String direction = resolveDirection(type, JsonFields.optString(object, "direction"));
        // Computed for every node, but only RadioGroup uses it. It is always "row" or "col", and
        // an unrecognized direction on any type logs a second time here.
        String radioDirection = parseRadioDirection(JsonFields.optString(object, "direction"));
        // This style is passed unchanged to most nodes. Button, Input, TextArea, Select and
        // DatePicker replace some of its values with copies, and Box may copy it with its size.
        NodeStyle style = parseContainerStyle(type, direction, object);
        // Validation only logs, so unknown fields never stop parsing. If the trimmed type is
        // blank, the raw string is blank too, and validateFields reports it as "Unknown".
        validateFields(!StringsKt.isBlank(type) ? type : rawType, object);
        switch (type) {
            case "Text":
            case "Title":
            case "Caption":
            case "Label": {
                // A missing or non-integer maxLines becomes 0 rather than null, so TextNode always
                // gets a value.
                Integer maxLinesValue = JsonFields.optInt(object, "maxLines");
                int maxLines = maxLinesValue != null ? maxLinesValue.intValue() : 0;
                String weight;
                // Only Title defaults to "semibold"; Text, Caption and Label default to "normal".
                // An explicit weight wins in every case.
                if (Intrinsics.areEqual(type, "Title")) {
                    weight = JsonFields.optString(object, "weight");
                    if (weight == null) {
                        weight = "semibold";
                    }
                } else {
                    weight = JsonFields.optString(object, "weight");
                    if (weight == null) {
                        weight = "normal";
                    }
                }
                String value = JsonFields.getString(object, "value");
                String componentId = JsonFields.optString(object, "component_id");
                String size = JsonFields.optString(object, "size");
                String textAlign = JsonFields.optString(object, "textAlign");
                // The trimmed type is passed on so that one TextNode class can carry all four
                // variants. textAlign defaults to "start".
                return new TextNode(type, value, componentId, size, textAlign == null ? "start" : textAlign, Integer.valueOf(maxLines), weight, style);
            }
            // Markdown uses the same TextNode as the plain text types, with its type fixed to
            // "Markdown". Its defaults match Text's: textAlign "start", maxLines 0 and weight
            // "normal".
            case "Markdown": {
                String value = JsonFields.getString(object, "value");
                String componentId = JsonFields.optString(object, "component_id");
                String size = JsonFields.optString(object, "size");
                String textAlign = JsonFields.optString(object, "textAlign");
                Integer maxLinesValue = JsonFields.optInt(object, "maxLines");
                Integer maxLines = Integer.valueOf(maxLinesValue != null ? maxLinesValue.intValue() : 0);
                String weight = JsonFields.optString(object, "weight");
                return new TextNode("Markdown", value, componentId, size, textAlign == null ? "start" : textAlign, maxLines, weight == null ? "normal" : weight, style);
            }
            case "Icon": {
                // At most one half of the pair is non-null. A size of "lg" gives ("lg", null), 24
                // gives (null, 24), and 0, a blank string or a missing size gives (null, null).
                // The icon's style never carries size, because parseLeafStyle skips it for Icon.
                Pair<String, Integer> iconSize = parseIconSize(object);
                String sizeToken = iconSize.getFirst();
                Integer sizePx = iconSize.getSecond();
                return new IconNode(JsonFields.getString(object, "name"), sizeToken, sizePx, JsonFields.optString(object, "color"), style);
            }
            case "Button": {
                String iconStart = JsonFields.optString(object, "iconStart");
                String iconEnd = JsonFields.optString(object, "iconEnd");
                String iconSize = JsonFields.optString(object, "iconSize");
                // The icon size defaults to "md" only when at least one icon is present. For
                // example, iconStart "check" with no iconSize gives "md", while two missing or
                // blank icons leave it null.
                if (iconSize == null) {
                    iconSize = ((iconStart != null && !StringsKt.isBlank(iconStart)) || (iconEnd != null && !StringsKt.isBlank(iconEnd))) ? "md" : null;
                }
                // For buttons, block defaults to false and pill to true. Input, Select and
                // DatePicker default pill to false.
                boolean block = JsonFields.optBoolean(object, "block", false);
                boolean pill = JsonFields.optBoolean(object, "pill", true);
                // For leaf widgets the style flex is 0.0 when "flex" is absent. So a non-block
                // button without flex gets 0.0, and a block button without an explicit flex gets
                // 1.0.
                Float flex = JsonFields.optFloat(object, "flex");
                Integer height = style.getHeight();
                // A missing height reaches this call as -1 from parseLeafStyle.
                // resolveButtonHeight then tries, in order, an explicit positive "height", then
                // parseSize, then this fallback, then the theme's "md" width, and finally 32.
                int buttonHeight = resolveButtonHeight(object, height != null ? height.intValue() : -1);
                if (flex == null) {
                    flex = block ? Float.valueOf(1.0f) : style.getFlex();
                }
                // Copies style, passing the resolved button height and flex; the other values come
                // from the original style.
                NodeStyle buttonStyle = NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, Integer.valueOf(buttonHeight), null, null, null, null, null, null, null, null, null, flex, null, null, null, 3931903, null);
                String label = JsonFields.getString(object, "label");
                String variant = JsonFields.optString(object, "variant");
                if (variant == null) {
                    variant = "solid";
                }
                String color = JsonFields.optString(object, "color");
                // "style" is a second source for the color. {"style":"danger"} gives "danger",
                // "color" wins when both are present, and "primary" is used when neither is.
                if (color == null && (color = JsonFields.optString(object, "style")) == null) {
                    color = "primary";
                }
                String size = JsonFields.optString(object, "size");
                // uniform goes through JsonFields.isTrue, while submit uses optBoolean with a
                // false default.
                boolean uniform = JsonFields.isTrue(object, "uniform");
                boolean submit = JsonFields.optBoolean(object, "submit", false);
                // parseAction returns null when onClickAction is missing, is not an object, or has
                // a blank type.
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onClickAction"));
                return new ButtonNode(label, variant, color, size, block, pill, uniform, submit, iconStart, iconSize, iconEnd, action, buttonStyle);
            }
            case "Badge":
                // Badge takes the base style as it is. variant and color stay null when missing.
                return new BadgeNode(JsonFields.getString(object, "label"), JsonFields.optString(object, "variant"), JsonFields.optString(object, "color"), style);
            case "Input": {
                // Input defaults block to true, so without an explicit flex an input gets flex
                // 1.0.
                boolean block = JsonFields.optBoolean(object, "block", true);
                String variant = JsonFields.optString(object, "variant");
                if (variant == null) {
                    variant = "outline";
                }
                boolean pill = JsonFields.optBoolean(object, "pill", false);
                // parseSize accepts a positive number or a size token. Anything it rejects gives
                // null, and the style height is used instead.
                Integer size = parseSize(object);
                Float flexValue = JsonFields.optFloat(object, "flex");
                float flex = flexValue != null ? flexValue.floatValue() : block ? 1.0f : 0.0f;
                // A valid size overrides the height from the style. With "size":40 the height is
                // 40; with no size it is the leaf-style height, which is -1 when "height" is
                // absent.
                Integer height = size == null ? style.getHeight() : size;
                // The default radius applies only when "radius" is missing. A blank string is kept
                // as it is, because parseLeafStyle does not clear blanks for inputs.
                String radius = style.getRadius();
                if (radius == null) {
                    radius = pill ? "full" : "button_flat";
                }
                // Copies style, passing the new height, radius and flex.
                NodeStyle inputStyle = NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, height, null, null, null, null, null, null, null, null, radius, Float.valueOf(flex), null, null, null, 3800831, null);
                String name = JsonFields.getString(object, "name");
                String placeholder = JsonFields.getString(object, "placeholder");
                String defaultValue = JsonFields.getString(object, "defaultValue");
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                return new InputNode(name, placeholder, defaultValue, variant, pill, block, action, inputStyle);
            }
            // Both spellings map to the same node, and widgetProperties lists both, so neither is
            // flagged during validation.
            case "TextArea":
            case "Textarea": {
                boolean block = JsonFields.optBoolean(object, "block", true);
                String variant = JsonFields.optString(object, "variant");
                if (variant == null) {
                    variant = "outline";
                }
                boolean pill = JsonFields.optBoolean(object, "pill", false);
                // The line count comes from "rows" first, then "maxLines", then 3.
                Integer rowsValue = JsonFields.optInt(object, "rows");
                int rows;
                if (rowsValue != null) {
                    rows = rowsValue.intValue();
                } else {
                    Integer maxLinesValue = JsonFields.optInt(object, "maxLines");
                    rows = maxLinesValue != null ? maxLinesValue.intValue() : 3;
                }
                Float flexValue = JsonFields.optFloat(object, "flex");
                float flex = flexValue != null ? flexValue.floatValue() : block ? 1.0f : 0.0f;
                Integer heightValue = JsonFields.optInt(object, "height");
                Integer size = parseSize(object);
                // The height ignores the style height. It uses a positive "height", then
                // parseSize, then 96. For example, height 0 with no size gives 96, and height 0
                // with size 120 gives 120.
                int height = heightValue != null && heightValue.intValue() > 0 ? heightValue.intValue()
                        : size != null ? size.intValue() : 96;
                String radius = style.getRadius();
                if (radius == null) {
                    if (pill) {
                        radius = "full";
                    } else {
                        // A non-pill text area without a radius gets "textarea", not the
                        // "button_flat" that single-line inputs use.
                        radius = "textarea";
                    }
                }
                NodeStyle textAreaStyle = NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, Integer.valueOf(height), null, null, null, null, null, null, null, null, radius, Float.valueOf(flex), null, null, null, 3800831, null);
                String name = JsonFields.getString(object, "name");
                String placeholder = JsonFields.getString(object, "placeholder");
                String defaultValue = JsonFields.getString(object, "defaultValue");
                // Clamped so that a rows value of 0 or below still gives 1 line.
                int lineCount = RangesKt.coerceAtLeast(rows, 1);
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                return new TextAreaNode(name, placeholder, defaultValue, variant, pill, block, lineCount, action, textAreaStyle);
            }
            // Select, like DatePicker, defaults block to false. Without flex or block its flex is
            // 0.0, not Input's 1.0.
            case "Select": {
                boolean block = JsonFields.optBoolean(object, "block", false);
                boolean pill = JsonFields.optBoolean(object, "pill", false);
                String variant = JsonFields.optString(object, "variant");
                if (variant == null) {
                    variant = "outline";
                }
                Integer size = parseSize(object);
                Float flexValue = JsonFields.optFloat(object, "flex");
                float flex = flexValue != null ? flexValue.floatValue() : block ? 1.0f : 0.0f;
                Integer height = size == null ? style.getHeight() : size;
                String radius = style.getRadius();
                if (radius == null) {
                    radius = pill ? "full" : "button_flat";
                }
                NodeStyle selectStyle = NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, height, null, null, null, null, null, null, null, null, radius, Float.valueOf(flex), null, null, null, 3800831, null);
                String name = JsonFields.getString(object, "name");
                String placeholder = JsonFields.getString(object, "placeholder");
                String defaultValue = JsonFields.getString(object, "defaultValue");
                // A missing or non-array "options" gives an empty list, and entries that are not
                // objects are skipped.
                List<SelectOption> options = parseOptions(JsonFields.optArray(object, "options"));
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                return new SelectNode(name, placeholder, defaultValue, variant, pill, block, options, action, selectStyle);
            }
            case "RadioGroup": {
                String name = JsonFields.getString(object, "name");
                String defaultValue = JsonFields.getString(object, "defaultValue");
                List<SelectOption> options = parseOptions(JsonFields.optArray(object, "options"));
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                // RadioGroup uses radioDirection, which falls back to "col", instead of the
                // container direction, which is null for this type.
                return new RadioGroupNode(name, radioDirection, defaultValue, options, action, style);
            }
            case "DatePicker": {
                boolean block = JsonFields.optBoolean(object, "block", false);
                boolean pill = JsonFields.optBoolean(object, "pill", false);
                String variant = JsonFields.optString(object, "variant");
                if (variant == null) {
                    variant = "outline";
                }
                Integer size = parseSize(object);
                Float flexValue = JsonFields.optFloat(object, "flex");
                float flex = flexValue != null ? flexValue.floatValue() : block ? 1.0f : 0.0f;
                Integer height = size == null ? style.getHeight() : size;
                String radius = style.getRadius();
                if (radius == null) {
                    radius = pill ? "full" : "button_flat";
                }
                // Same height, radius and flex rules as Select. Note that DatePickerNode takes
                // defaultValue before placeholder.
                NodeStyle datePickerStyle = NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, height, null, null, null, null, null, null, null, null, radius, Float.valueOf(flex), null, null, null, 3800831, null);
                String name = JsonFields.getString(object, "name");
                String defaultValue = JsonFields.getString(object, "defaultValue");
                String placeholder = JsonFields.getString(object, "placeholder");
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                return new DatePickerNode(name, defaultValue, placeholder, variant, block, pill, action, datePickerStyle);
            }
            case "Checkbox": {
                String name = JsonFields.getString(object, "name");
                String label = JsonFields.getString(object, "label");
                // Read through getBooleanOr, so true, "true" and " TRUE " all check the box, while
                // numbers, other strings and a missing key give false.
                boolean checked = getBooleanOr(object.get("defaultChecked"), false);
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onChangeAction"));
                return new CheckboxNode(name, label, checked, action, style);
            }
            case "Image": {
                String src = JsonFields.getString(object, "src");
                String fit = JsonFields.optString(object, "fit");
                if (fit == null) {
                    // Images without "fit" default to "cover".
                    fit = "cover";
                }
                return new ImageNode(src, fit, style);
            }
            case "Divider": {
                Integer sizeValue = JsonFields.optInt(object, "size");
                // Thickness is a positive "size", otherwise 1. The style built by parseLeafStyle
                // still carries the same size value.
                int thickness = sizeValue != null && sizeValue.intValue() > 0 ? sizeValue.intValue() : 1;
                String color = JsonFields.optString(object, "color");
                if (color == null) {
                    // A divider without a color uses the catalog's base gray hex.
                    color = IconGlyphCatalog.GRAY_BASE.getHex();
                }
                return new DividerNode(thickness, color, style);
            }
            case "Spacer": {
                // Spacer ignores the style, which parseContainerStyle leaves empty for this type.
                // A numeric minSize is passed as a number. Any other non-null value is read as
                // text, and blank text becomes "auto". A missing or JSON-null minSize also gives
                // "auto".
                JsonElement minSizeElement = object.get("minSize");
                if (minSizeElement != null && !minSizeElement.isJsonNull()) {
                    if (minSizeElement.isJsonPrimitive() && minSizeElement.getAsJsonPrimitive().isNumber()) {
                        return new SpacerNode(null, Integer.valueOf(minSizeElement.getAsInt()), 1, null);
                    }
                    String minSize = JsonFields.getString(object, "minSize");
                    return new SpacerNode(StringsKt.isBlank(minSize) ? "auto" : minSize, null, 2, null);
                }
                return new SpacerNode("auto", null, 2, null);
            }
            case "Box": {
                // Box is the only container whose "size" reaches the style. A size of 0 or below,
                // or a missing size, leaves the style unchanged.
                Integer size = JsonFields.optInt(object, "size");
                // A positive size sets both width and height of the box.
                NodeStyle boxStyle = size != null && size.intValue() > 0
                        ? NodeStyle.copy$default(style, null, null, null, null, null, null, null, size, size, null, null, null, null, null, null, null, null, null, null, null, null, null, 4193407, null)
                        : style;
                List<WidgetNode> children = parseChildren(object);
                // Comes from the container style, so it is "start" unless a valid justify token
                // was given.
                String justify = boxStyle.getJustify();
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onClickAction"));
                return new BoxNode(children, direction, justify, action, boxStyle);
            }
            case "Col": {
                // A valid direction token overrides the type's own default. For example, a Row
                // with "direction":"col" gets "col".
                List<WidgetNode> children = parseChildren(object);
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onClickAction"));
                return new ColNode(children, direction, action, style);
            }
            case "Row": {
                List<WidgetNode> children = parseChildren(object);
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onClickAction"));
                return new RowNode(children, direction, action, style);
            }
            case "Card": {
                List<WidgetNode> children = parseChildren(object);
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onClickAction"));
                return new CardNode(children, direction, action, style);
            }
            case "Form": {
                List<WidgetNode> children = parseChildren(object);
                // Form reads onSubmitAction; the other containers read onClickAction.
                YogaWidgetAction action = parseAction(JsonFields.optObject(object, "onSubmitAction"));
                return new FormNode(children, direction, action, style);
            }
            default: {
                // A blank type is renamed "Unknown" for both the log and the node. A non-blank
                // type that is not recognized keeps its trimmed name.
                if (StringsKt.isBlank(type)) {
                    type = "Unknown";
                }
                AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", "Unknown widget type: " + type);
                return new UnknownNode(type, style);
            }
        }
    }

    /**
     * A missing or non-array "children" gives an empty list. Entries that are not objects,
     * including JSON nulls, are dropped, and the rest are parsed in order. An exception in any
     * child propagates and aborts the whole tree.
     */
    public static List<WidgetNode> parseChildren(JsonObject object) {
        JsonElement childrenElement = object.get("children");
        if (childrenElement == null || !childrenElement.isJsonArray()) {
            return CollectionsKt.emptyList();
        }
        Iterable<JsonElement> childElements = childrenElement.getAsJsonArray();
        Intrinsics.checkNotNullExpressionValue(childElements, "getAsJsonArray(...)");
        ArrayList<WidgetNode> children = new ArrayList<>();
        for (JsonElement childElement : childElements) {
            WidgetNode child;
            if (childElement != null && childElement.isJsonObject()) {
                JsonObject childObject = childElement.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(childObject, "getAsJsonObject(...)");
                child = INSTANCE.parseWidgetNode(childObject);
            } else {
                child = null;
            }
            if (child != null) {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Splits an icon size into a token or a pixel value. Objects and arrays are logged and
     * ignored. A missing or JSON-null size gives a pair of nulls without logging.
     */
    public static Pair<String, Integer> parseIconSize(JsonObject object) {
        JsonElement sizeElement = object.get("size");
        if (sizeElement == null) {
            return TuplesKt.to(null, null);
        }
        if (sizeElement.isJsonNull()) {
            return TuplesKt.to(null, null);
        }
        if (!sizeElement.isJsonPrimitive()) {
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", "Icon.size must be string or number, ignoring");
            return TuplesKt.to(null, null);
        }
        JsonPrimitive asJsonPrimitive = sizeElement.getAsJsonPrimitive();
        if (asJsonPrimitive.isNumber()) {
            // Pixel sizes of 0 or below are treated as absent.
            int sizePx = asJsonPrimitive.getAsInt();
            return TuplesKt.to(null, sizePx <= 0 ? null : Integer.valueOf(sizePx));
        }
        // String tokens are only trimmed here; they are not checked against the icon theme.
        String asString = asJsonPrimitive.getAsString();
        Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
        String sizeToken = StringsKt.trim(asString).toString();
        return TuplesKt.to(StringsKt.isBlank(sizeToken) ? null : sizeToken, null);
    }

    /**
     * For example, with no height and a size token that parseSize resolves, the button takes that
     * size. With neither, it takes a positive fallback, then the theme's "md" width, then 32.
     */
    public static int resolveButtonHeight(JsonObject object, int fallbackHeight) {
        Integer height = JsonFields.optInt(object, "height");
        if (height != null && height.intValue() > 0) {
            return height.intValue();
        }
        Integer size = parseSize(object);
        if (size != null && size.intValue() > 0) {
            return size.intValue();
        }
        if (fallbackHeight > 0) {
            return fallbackHeight;
        }
        // The icon theme's "md" width doubles as the default button height. The constant 32 is
        // used only when the theme has no "md" entry.
        Integer mediumHeight = IconTheme.INSTANCE.getWidthPx("md");
        if (mediumHeight != null) {
            return mediumHeight.intValue();
        }
        return 32;
    }

    /**
     * Builds the style for Box, Col, Row, Card and Form. Spacer gets an empty style, and every
     * other type is handed to parseLeafStyle together with the border parsed here. Containers get
     * type-dependent defaults for padding, size bounds, gap, radius, flex, align, justify and
     * background.
     */
    public static NodeStyle parseContainerStyle(String type, String direction, JsonObject object) {
        if (Intrinsics.areEqual(type, "Spacer")) {
            // The all-null style means a spacer carries no padding, size or color from its JSON.
            return new NodeStyle(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null);
        }
        JsonElement paddingElement = object.get("padding");
        JsonObject paddingObject = paddingElement != null && paddingElement.isJsonObject() ? paddingElement.getAsJsonObject() : null;
        JsonElement marginElement = object.get("margin");
        JsonObject marginObject = marginElement != null && marginElement.isJsonObject() ? marginElement.getAsJsonObject() : null;
        // This background, or else the "color" field, is used only to derive a border color when
        // the border has a positive size and no color of its own.
        String borderBackground = JsonFields.getBackground(object);
        if (borderBackground == null) {
            borderBackground = JsonFields.optString(object, "color");
        }
        JsonElement borderElement = object.get("border");
        JsonObject borderObject = null;
        if (borderElement != null && borderElement.isJsonObject()) {
            borderObject = borderElement.getAsJsonObject();
        }
        // A border is parsed only when "border" is a JSON object; anything else leaves it null.
        BorderStyle border = parseBorder(borderObject, borderBackground, type);
        Integer width = JsonFields.optInt(object, "width");
        Integer height = JsonFields.optInt(object, "height");
        Integer minWidth = JsonFields.optInt(object, "minWidth");
        Integer minHeight = JsonFields.optInt(object, "minHeight");
        Integer maxWidth = JsonFields.optInt(object, "maxWidth");
        Integer maxHeight = JsonFields.optInt(object, "maxHeight");
        // Only the five container types go past this point. For every other type, the width,
        // height and bounds read above are discarded, because parseLeafStyle reads them again.
        switch (type) {
            case "Box":
            case "Col":
            case "Row":
            case "Card":
            case "Form":
                break;
            default:
                return parseLeafStyle(type, object, border);
        }
        boolean isCard = Intrinsics.areEqual(type, "Card");
        boolean isForm = Intrinsics.areEqual(type, "Form");
        boolean isBox = Intrinsics.areEqual(type, "Box");
        boolean isColOrRow = Intrinsics.areEqual(type, "Col") || Intrinsics.areEqual(type, "Row");
        // hasPadding is true when a numeric padding, a padding object, paddingHorizontal or
        // paddingVertical is present. getOptionalInt returns null for an object, so a padding
        // object leaves "padding" null and supplies only paddingX and paddingY.
        boolean hasPadding = !(getOptionalInt(object, "padding") == null && paddingObject == null && JsonFields.optInt(object, "paddingHorizontal") == null && JsonFields.optInt(object, "paddingVertical") == null);
        // Containers without any padding field get a default: 5 for cards, 0 for the rest.
        Integer padding;
        // For example, a Row with only paddingHorizontal 8 gets padding null and paddingX 8, while
        // a Row with no padding fields at all gets padding 0.
        if (isColOrRow || isBox || isForm) {
            padding = hasPadding ? getOptionalInt(object, "padding") : Integer.valueOf(0);
        } else if (isCard) {
            // A Card with no padding fields gets 5. A Card with any padding field uses the numeric
            // padding, which may be null.
            padding = hasPadding ? getOptionalInt(object, "padding") : Integer.valueOf(5);
        } else {
            padding = getOptionalInt(object, "padding");
        }
        // For cards and forms, a missing width becomes -1 rather than null; other containers keep
        // null.
        if (isCard || isForm) {
            width = Integer.valueOf(width != null ? width.intValue() : -1);
        }
        if (isCard || isForm) {
            height = Integer.valueOf(height != null ? height.intValue() : -1);
        }
        // Any value of 0 or more counts as set, while -1 and null do not. For example, a Card with
        // width 0 has hasWidth true, so its minWidth and maxWidth are both dropped.
        boolean hasWidth = (width != null ? width.intValue() : -1) > -1;
        boolean hasHeight = (height != null ? height.intValue() : -1) > -1;
        // A fixed width or height on cards and forms drops the matching min/max bounds.
        if ((isCard || isForm) && hasWidth) {
            minWidth = null;
        }
        // Containers other than cards and forms always keep their maxWidth.
        Integer resolvedMaxWidth = (!isCard && !isForm) || !hasWidth ? maxWidth : null;
        if ((isCard || isForm) && hasHeight) {
            minHeight = null;
        }
        Integer resolvedMaxHeight = (!isCard && !isForm) || !hasHeight ? maxHeight : null;
        Integer gapValue = JsonFields.optInt(object, "gap");
        // A missing or negative gap becomes 0, so containers always carry a gap, unlike leaf
        // styles.
        int gap = gapValue != null && gapValue.intValue() >= 0 ? gapValue.intValue() : 0;
        String radius;
        // Cards default their radius to "md". Box, Col, Row and Form turn a missing or blank
        // radius into an empty string.
        if (isCard) {
            radius = JsonFields.optString(object, "radius");
            if (radius == null || StringsKt.isBlank(radius)) {
                radius = "md";
            }
        } else if (!isForm && !isBox && !isColOrRow) {
            radius = JsonFields.optString(object, "radius");
        } else {
            radius = JsonFields.optString(object, "radius");
            if (radius == null || StringsKt.isBlank(radius)) {
                radius = "";
            }
        }
        // Card, Form and Box default flex to 1.0, so they grow by default. Col and Row default to
        // 0.0.
        Float flex;
        if (!isCard && !isForm && !isBox) {
            if (isColOrRow) {
                Float flexValue = JsonFields.optFloat(object, "flex");
                flex = flexValue != null ? flexValue : Float.valueOf(0.0f);
            } else {
                flex = JsonFields.optFloat(object, "flex");
            }
        } else {
            Float flexValue = JsonFields.optFloat(object, "flex");
            flex = flexValue != null ? flexValue : Float.valueOf(1.0f);
        }
        // The align default depends on the resolved direction, compared case-insensitively. A row
        // centers its children and a column stretches them. For these five types, resolveDirection
        // always gives "row" or "col".
        String align = parseAlign(JsonFields.optString(object, "align"), StringsKt.equals(direction, "row", true) ? "center" : "stretch");
        String justify = parseJustify(JsonFields.optString(object, "justify"), "start");
        String background;
        // A missing or unrecognized card background becomes the catalog's card gray. The other
        // containers get null in that case.
        if (isCard) {
            background = resolveCardBackground(JsonFields.getBackground(object));
        } else {
            background = (isForm || isBox || isColOrRow) ? resolveBackground(JsonFields.getBackground(object)) : JsonFields.getBackground(object);
        }
        // Horizontal padding is taken from the object's x, then left, then right, then top-level
        // paddingHorizontal. For example, {"padding":{"left":4,"right":8}} gives 4, and right is
        // read only when left is absent.
        Integer paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "x") : null;
        if (paddingX == null) {
            paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "left") : null;
            if (paddingX == null) {
                paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "right") : null;
                if (paddingX == null) {
                    paddingX = JsonFields.optInt(object, "paddingHorizontal");
                }
            }
        }
        // Vertical padding follows the same order: y, then top, then bottom, then paddingVertical.
        Integer paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "y") : null;
        if (paddingY == null) {
            paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "top") : null;
            if (paddingY == null) {
                paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "bottom") : null;
                if (paddingY == null) {
                    paddingY = JsonFields.optInt(object, "paddingVertical");
                }
            }
        }
        // margin is set only from a number. A margin object fills marginX and marginY instead, and
        // there is no marginHorizontal or marginVertical fallback.
        Integer margin = getOptionalInt(object, "margin");
        Integer marginX = marginObject != null ? JsonFields.optInt(marginObject, "x") : null;
        if (marginX == null) {
            marginX = marginObject != null ? JsonFields.optInt(marginObject, "left") : null;
            if (marginX == null) {
                marginX = marginObject != null ? JsonFields.optInt(marginObject, "right") : null;
            }
        }
        Integer marginY = marginObject != null ? JsonFields.optInt(marginObject, "y") : null;
        if (marginY == null) {
            marginY = marginObject != null ? JsonFields.optInt(marginObject, "top") : null;
            if (marginY == null) {
                marginY = marginObject != null ? JsonFields.optInt(marginObject, "bottom") : null;
            }
        }
        Float aspectRatio = JsonFields.optFloat(object, "aspectRatio");
        String color = JsonFields.optString(object, "color");
        // The size slot stays null for containers; Box applies its size afterwards by copying
        // width and height.
        return new NodeStyle(Integer.valueOf(gap), padding, paddingX, paddingY, margin, marginX, marginY, width, height, null, minWidth, minHeight, resolvedMaxWidth, resolvedMaxHeight, aspectRatio, background, border, radius, flex, align, justify, color);
    }

    /**
     * Style for non-container widgets. Unlike containers, a missing width or height becomes -1,
     * flex defaults to 0.0, gap is null, and align and justify stay null unless a valid token is
     * given.
     */
    public static NodeStyle parseLeafStyle(String type, JsonObject object, BorderStyle border) {
        String background = JsonFields.getBackground(object);
        Integer widthValue = JsonFields.optInt(object, "width");
        int height = -1;
        int width = widthValue != null ? widthValue.intValue() : -1;
        Integer heightValue = JsonFields.optInt(object, "height");
        if (heightValue != null) {
            height = heightValue.intValue();
        }
        Float flexValue = JsonFields.optFloat(object, "flex");
        float flex = flexValue != null ? flexValue.floatValue() : 0.0f;
        JsonElement paddingElement = object.get("padding");
        JsonObject paddingObject = paddingElement != null && paddingElement.isJsonObject() ? paddingElement.getAsJsonObject() : null;
        JsonElement marginElement = object.get("margin");
        JsonObject marginObject = marginElement != null && marginElement.isJsonObject() ? marginElement.getAsJsonObject() : null;
        String radius;
        // Image and Icon turn a missing or blank radius into an empty string. Other leaf types
        // keep the raw value, which may be null or blank.
        if (!Intrinsics.areEqual(type, "Image") && !Intrinsics.areEqual(type, "Icon")) {
            radius = JsonFields.optString(object, "radius");
        } else {
            radius = JsonFields.optString(object, "radius");
            if (radius == null || StringsKt.isBlank(radius)) {
                radius = "";
            }
        }
        Integer padding = getOptionalInt(object, "padding");
        Integer paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "x") : null;
        if (paddingX == null) {
            paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "left") : null;
            if (paddingX == null) {
                paddingX = paddingObject != null ? JsonFields.optInt(paddingObject, "right") : null;
                if (paddingX == null) {
                    paddingX = JsonFields.optInt(object, "paddingHorizontal");
                }
            }
        }
        Integer paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "y") : null;
        if (paddingY == null) {
            paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "top") : null;
            if (paddingY == null) {
                paddingY = paddingObject != null ? JsonFields.optInt(paddingObject, "bottom") : null;
                if (paddingY == null) {
                    paddingY = JsonFields.optInt(object, "paddingVertical");
                }
            }
        }
        Integer margin = getOptionalInt(object, "margin");
        Integer marginX = marginObject != null ? JsonFields.optInt(marginObject, "x") : null;
        if (marginX == null) {
            marginX = marginObject != null ? JsonFields.optInt(marginObject, "left") : null;
            if (marginX == null) {
                marginX = marginObject != null ? JsonFields.optInt(marginObject, "right") : null;
            }
        }
        Integer marginY = marginObject != null ? JsonFields.optInt(marginObject, "y") : null;
        if (marginY == null) {
            marginY = marginObject != null ? JsonFields.optInt(marginObject, "top") : null;
            if (marginY == null) {
                marginY = marginObject != null ? JsonFields.optInt(marginObject, "bottom") : null;
            }
        }
        // Icons read "size" themselves, so it is not part of their style.
        Integer size = Intrinsics.areEqual(type, "Icon") ? null : JsonFields.optInt(object, "size");
        Integer minWidth = JsonFields.optInt(object, "minWidth");
        Integer minHeight = JsonFields.optInt(object, "minHeight");
        Integer maxWidth = JsonFields.optInt(object, "maxWidth");
        Integer maxHeight = JsonFields.optInt(object, "maxHeight");
        Float aspectRatio = JsonFields.optFloat(object, "aspectRatio");
        // A null fallback means an unrecognized token becomes null after logging, so leaf widgets
        // never get a default alignment here.
        String align = parseAlign(JsonFields.optString(object, "align"), null);
        String justify = parseJustify(JsonFields.optString(object, "justify"), null);
        String color = JsonFields.optString(object, "color");
        return new NodeStyle(null, padding, paddingX, paddingY, margin, marginX, marginY, Integer.valueOf(width), Integer.valueOf(height), size, minWidth, minHeight, maxWidth, maxHeight, aspectRatio, background, border, radius, Float.valueOf(flex), align, justify, color);
    }

    /**
     * Accepts JSON booleans and the string "true" in any case with surrounding spaces. Numbers,
     * other strings, objects and arrays give the default. Any exception while reading is swallowed
     * and also gives the default.
     */
    public static boolean getBooleanOr(JsonElement element, boolean defaultValue) {
        if (element != null && !element.isJsonNull()) {
            try {
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()) {
                    return element.getAsBoolean();
                }
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                    String asString = element.getAsString();
                    Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                    // Strings other than "true" are false: "yes" and "1" both give false, not the
                    // default.
                    return StringsKt.equals(StringsKt.trim(asString).toString(), "true", true);
                }
            } catch (Exception ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * Returns null when no border object was given. Keys other than "size" and "color" are logged
     * but do not fail parsing. A missing size counts as 0.
     */
    public static BorderStyle parseBorder(JsonObject object, String background, String type) {
        if (object == null) {
            return null;
        }
        Iterable<String> keys = object.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
        ArrayList<String> unknownFields = new ArrayList<>();
        for (String key : keys) {
            if (!SetsKt.setOf(new String[]{"size", "color"}).contains(key)) {
                unknownFields.add(key);
            }
        }
        if (!unknownFields.isEmpty()) {
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown border fields: ", CollectionsKt.joinToString(unknownFields, ",", "", "", -1, "...", null)));
        }
        Integer sizeValue = JsonFields.optInt(object, "size");
        int size = sizeValue == null ? 0 : sizeValue.intValue();
        String color = JsonFields.optString(object, "color");
        // A visible border without a color derives one from the background.
        if (size > 0 && (color == null || StringsKt.isBlank(color))) {
            // With no background, the type's default token is resolved. For example, a Card border
            // {"size":1} with no color and no background resolves "white" through resolveColorHex.
            color = resolveColorHex(background == null ? defaultBorderColor(type) : background);
        }
        // A border with size 0 and no color keeps a null color, because the color is derived only
        // for a visible border.
        return new BorderStyle(size, color);
    }

    /**
     * A theme glyph name is returned trimmed before any hex check. Note that the theme lookup uses
     * the untrimmed value. Otherwise a parsable hex color is returned trimmed, and anything else
     * gives null.
     */
    public static String resolveBackground(String value) {
        String background = null;
        if (value != null && !StringsKt.isBlank(value)) {
            if (IconTheme.INSTANCE.getGlyph(value) != null) {
                return StringsKt.trim(value).toString();
            }
            if (HexColor.INSTANCE.parseHexColor(StringsKt.trim(value).toString()) != null) {
                background = StringsKt.trim(value).toString();
            }
        }
        return background;
    }

    /**
     * Same checks as resolveBackground, but anything missing, blank or unrecognized gives the
     * catalog's card gray instead of null.
     */
    public static String resolveCardBackground(String value) {
        String background = IconGlyphCatalog.GRAY_CARD_BASE.getHex();
        if (value != null && !StringsKt.isBlank(value)) {
            if (IconTheme.INSTANCE.getGlyph(value) != null) {
                return StringsKt.trim(value).toString();
            }
            if (HexColor.INSTANCE.parseHexColor(StringsKt.trim(value).toString()) != null) {
                background = StringsKt.trim(value).toString();
            }
        }
        return background;
    }

    /**
     * Returns a positive pixel size or null. A number must be above 0. A string is tried as a
     * theme size token first and then as a plain integer, so "24", if the theme does not know it,
     * gives 24, and "-3" gives null. JSON null, objects and arrays give null.
     */
    public static Integer parseSize(JsonObject object) {
        JsonElement sizeElement = object.get("size");
        if (sizeElement == null) {
            return null;
        }
        if (sizeElement.isJsonPrimitive() && sizeElement.getAsJsonPrimitive().isNumber()) {
            Integer size = Integer.valueOf(sizeElement.getAsInt());
            if (size.intValue() > 0) {
                return size;
            }
            return null;
        }
        if (sizeElement.isJsonPrimitive() && sizeElement.getAsJsonPrimitive().isString()) {
            String asString = sizeElement.getAsString();
            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
            String sizeToken = StringsKt.trim(asString).toString();
            if (StringsKt.isBlank(sizeToken)) {
                return null;
            }
            Integer namedSize = IconTheme.INSTANCE.getWidthPx(sizeToken);
            if (namedSize == null) {
                Integer parsedSize = StringsKt.toIntOrNull(sizeToken);
                if (parsedSize != null && parsedSize.intValue() > 0) {
                    return parsedSize;
                }
                return null;
            }
            return namedSize;
        }
        return null;
    }

    /**
     * Only JSON numbers count, so a string such as "8" gives null. Any exception while reading the
     * number is swallowed and also gives null.
     */
    public static Integer getOptionalInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null) {
            return null;
        }
        if (element.isJsonNull()) {
            return null;
        }
        try {
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
                return Integer.valueOf(element.getAsInt());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Trims and lowercases the token, returns a valid "row" or "col", and logs any other non-blank
     * token before falling back. For example, Box with "ROW " gives "row", and Row with "diagonal"
     * logs and gives "row". Types without a default get null.
     */
    public static String resolveDirection(String type, String direction) {
        String normalized = null;
        if (direction != null) {
            String lowerCase = StringsKt.trim(direction).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            normalized = StringsKt.isBlank(lowerCase) ? null : lowerCase;
        }
        if (Intrinsics.areEqual(normalized, "row") || Intrinsics.areEqual(normalized, "col")) {
            return normalized;
        }
        if (normalized != null) {
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", "Unknown direction token in " + type + ": " + direction);
        }
        switch (type) {
            case "Box":
                return "col";
            case "Col":
                return "col";
            case "Row":
                return "row";
            case "Card":
                return "col";
            case "Form":
                return "col";
            default:
                return null;
        }
    }

    /**
     * Always returns "row" or "col". Only "row", after trimming and lowercasing, gives "row". A
     * missing direction gives "col" without logging, while a blank or unknown token logs and also
     * gives "col".
     */
    public static String parseRadioDirection(String direction) {
        String lowerCase;
        if (direction != null) {
            lowerCase = StringsKt.trim(direction).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        } else {
            lowerCase = null;
        }
        if (Intrinsics.areEqual(lowerCase, "row")) {
            return "row";
        }
        if (!Intrinsics.areEqual(lowerCase, "col")) {
            if (lowerCase == null) {
                return "col";
            }
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown RadioGroup.direction: ", direction));
        }
        return "col";
    }

    // Formats the color as #RRGGBB with a fixed half-transparent alpha; white when it cannot be parsed.
    public static String resolveColorHex(String value) {
        // The color is masked to its low 24 bits and the alpha byte is appended after RGB. For
        // example, a parsed color of 0x1A2B3C formats as "#1A2B3C80".
        Integer color = parseColor(value);
        int rgb = color != null ? color.intValue() : 16777215;
        String hex = String.format("#%06X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(rgb & 0xffffff), Integer.valueOf(128)}, 2));
        Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }

    /**
     * Returns color names, not hex. The caller resolves them through parseColor, and if neither
     * the theme nor the hex parser knows a name, resolveColorHex uses its own fallback.
     */
    public static String defaultBorderColor(String type) {
        return (Intrinsics.areEqual(type, "Card") || Intrinsics.areEqual(type, "Form")) ? "white" : "secondary";
    }

    /**
     * Accepts stretch, center, end and start after trimming and lowercasing. Other tokens are
     * logged and replaced by the fallback. Null or blank input gives the fallback without logging.
     */
    public static String parseAlign(String value, String fallback) {
        if (value != null) {
            String token = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(token, "toLowerCase(...)");
            if (StringsKt.isBlank(token)) {
                token = null;
            }
            if (token != null) {
                switch (token) {
                    case "stretch":
                    case "center":
                    case "end":
                    case "start":
                        return token;
                    default:
                        break;
                }
                AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown align token: ", value));
                return fallback;
            }
        }
        return fallback;
    }

    public static String parseJustify(String value, String fallback) {
        if (value == null) {
            return fallback;
        }
        String token = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(token, "toLowerCase(...)");
        if (StringsKt.isBlank(token)) {
            return fallback;
        }
        // Branches on the token's hash code and confirms each match with equals, so only "center",
        // "end" and "start" are accepted. Unlike parseAlign, "stretch" is rejected here and
        // logged.
        int hashCode = token.hashCode();
        if (hashCode == -1364013995) {
            if (token.equals("center")) {
                return token;
            }
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown justify token: ", value));
            return fallback;
        }
        if (hashCode == 100571) {
            if (token.equals("end")) {
                return token;
            }
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown justify token: ", value));
            return fallback;
        }
        if (hashCode == 109757538 && token.equals("start")) {
            return token;
        }
        AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", Intrinsics.stringPlus("Unknown justify token: ", value));
        return fallback;
    }

    /**
     * Tries the icon theme first with the raw value, then the hex parser with the trimmed value.
     * Either result is masked to its low 24 bits, dropping the top byte. Blank, null or
     * unrecognized input gives null.
     */
    public static Integer parseColor(String value) {
        Integer color = null;
        if (value != null && !StringsKt.isBlank(value)) {
            Number glyph = IconTheme.INSTANCE.getGlyph(value);
            if (glyph != null) {
                return Integer.valueOf(glyph.intValue() & 0xffffff);
            }
            Number hexColor = HexColor.INSTANCE.parseHexColor(StringsKt.trim(value).toString());
            if (hexColor != null) {
                color = Integer.valueOf(hexColor.intValue() & 0xffffff);
            }
        }
        return color;
    }

    /**
     * Keeps the order of the array and skips entries that are not objects, so a null array or one
     * with no objects gives an empty list.
     */
    public static List<SelectOption> parseOptions(JsonArray array) {
        if (array == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<SelectOption> options = new ArrayList<>();
        for (JsonElement element : array) {
            SelectOption option;
            if (element != null && element.isJsonObject()) {
                JsonObject asJsonObject = element.getAsJsonObject();
                Intrinsics.checkNotNull(asJsonObject);
                option = new SelectOption(JsonFields.getString(asJsonObject, "label"), JsonFields.getString(asJsonObject, "value"));
            } else {
                option = null;
            }
            if (option != null) {
                options.add(option);
            }
        }
        return options;
    }

    /**
     * A null object or a blank type gives no action. handler defaults to "client" and
     * loadingBehavior to "auto", while payload stays null when it is missing or not an object.
     */
    public static YogaWidgetAction parseAction(JsonObject object) {
        if (object == null) {
            return null;
        }
        String type = JsonFields.getString(object, "type");
        if (StringsKt.isBlank(type)) {
            return null;
        }
        String handler = JsonFields.optString(object, "handler");
        String loadingBehavior = JsonFields.optString(object, "loadingBehavior");
        return new YogaWidgetAction(type, handler == null ? "client" : handler, JsonFields.optObject(object, "payload"), loadingBehavior == null ? "auto" : loadingBehavior);
    }

    /**
     * Only logs and never throws. It looks the type up exactly first and then case-insensitively,
     * so "text" uses the "Text" set. Types with no entry are logged once and their fields are not
     * checked. Otherwise every key outside the allowed set is listed in one log line.
     */
    public static void validateFields(String type, JsonObject object) {
        Map<String, Set<String>> properties = widgetProperties;
        Set<String> allowed = properties.get(type);
        if (allowed == null) {
            // Fall back to a case-insensitive match on the widget type.
            Map.Entry<String, Set<String>> match = null;
            // The first case-insensitive match in insertion order wins. For "textarea" that is the
            // "TextArea" entry, which has the same field set as "Textarea".
            Iterator<Map.Entry<String, Set<String>>> iterator = properties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Set<String>> entry = iterator.next();
                if (StringsKt.equals(entry.getKey(), type, true)) {
                    match = entry;
                    break;
                }
            }
            allowed = match != null ? match.getValue() : null;
        }
        if (allowed == null) {
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", new StringBuilder().append("Unknown widget type fields cannot be validated: ").append(StringsKt.isBlank(type) ? "Unknown" : type).toString());
            return;
        }
        Iterable<String> keys = object.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "keySet(...)");
        ArrayList<String> unknownFields = new ArrayList<>();
        // Every top-level key, including "type", is checked. Nested keys inside padding, margin,
        // border or actions are not.
        for (String key : keys) {
            if (!allowed.contains(key)) {
                unknownFields.add(key);
            }
        }
        if (!unknownFields.isEmpty()) {
            AppLogger.instance.logVerboseTagged("YogaWidgetNodeParser", "Unknown fields in " + type + ": " + CollectionsKt.joinToString(unknownFields, ",", "", "", -1, "...", null));
        }
    }
}
