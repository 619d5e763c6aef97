/*
 * Turns leaf WidgetNode descriptions into configured Android views and wires their user events to
 * YogaWidgetAction dispatches. buildWidget or buildRootWidget picks a builder by node type; each
 * builder creates the view, gets LinearLayout params from toLayoutParams for the parent's
 * orientation, and finishes with applyBoxStyle for padding, fill, border and corners. Sizes in dp
 * go through dpToPx, padding and margins through GridUnits at the display density. Listeners put
 * the field's name and value in a JsonObject, merge it into the action's payload with
 * JsonListUtils.buildPayload and hand both to actionHandler. Containers only get a click action,
 * through bindClickAction.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import app.common.AppLogger;
import app.common.PopupManager;
import app.ids.ResourceIds;
import app.ui.action.FormDataCollector;
import app.ui.action.JsonListUtils;
import app.ui.action.WidgetEventHandler;
import ui.widget.layout.GridUnits;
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

import com.google.gson.JsonObject;
import com.bridevan.ospark.ui.dynamic.widget.YogaButtonView;
import com.bridevan.ospark.ui.dynamic.widget.YogaDatePickerView;
import com.bridevan.ospark.ui.dynamic.widget.YogaIconView;
import com.bridevan.ospark.ui.dynamic.widget.YogaImageView;
import com.bridevan.ospark.ui.dynamic.widget.YogaRadioGroupView;
import com.bridevan.ospark.ui.dynamic.widget.YogaSelectView;
import com.bridevan.ospark.ui.dynamic.widget.YogaTextView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.bumptech.glide.Glide;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.lxj.xpopup.enums.PopupPosition;

import kotlin.text.StringsKt;



public final class YogaWidgetRenderer {
    private static final String TAG = "YogaWidgetRenderer";
    public static final Companion Companion = new Companion();
    /**
     * Used to create every view and to read the display density for dp and grid-unit conversion.
     */
    public final Context context;
    /**
     * May be null; each dispatch path in this class checks it first, so without a handler the
     * widgets still render but send no events.
     */
    public final WidgetEventHandler actionHandler;

    public YogaWidgetRenderer(Context context, WidgetEventHandler actionHandler) {
        this.context = context;
        this.actionHandler = actionHandler;
    }

    /**
     * Bridge from a button's click lambda; the clicked view is passed on so a submit can locate
     * its form from the view when no formContext was given.
     */
    public static final void onButtonClick(YogaWidgetRenderer renderer, ButtonNode buttonNode, FormNode formContext, View view) {
        renderer.handleButtonAction(buttonNode, formContext, view);
    }

    /**
     * Dispatches only when the node has an onChange action, a handler exists and the name is not
     * blank. The payload is {name: isChecked}, read from the checkbox view, merged into the
     * action's own payload by buildPayload.
     */
    public static final void onCheckboxChanged(CheckboxNode checkboxNode, YogaWidgetRenderer renderer, AppCompatCheckBox checkboxView, CompoundButton compoundButton, boolean checked) {
        YogaWidgetAction onChangeAction = checkboxNode.getOnChangeAction();
        if (onChangeAction != null) {
            WidgetEventHandler widgetEventHandler = renderer.actionHandler;
            if (widgetEventHandler != null && !StringsKt.isBlank(checkboxNode.getName())) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(checkboxNode.getName(), Boolean.valueOf(checkboxView.isChecked()));
                widgetEventHandler.dispatch(onChangeAction, JsonListUtils.buildPayload(onChangeAction.getPayload(), jsonObject));
            }
        }
    }

    /**
     * Picks the popup's initial date: the view's stored value if not blank, so reopening shows the
     * last pick, else the node's trimmed default, else null.
     */
    public static final void onDatePickerClick(YogaDatePickerView datePickerView, String normalizedValue, int selectedTextColor, DatePickerNode datePickerNode, YogaWidgetRenderer renderer, View view) {
        PopupManager popupManager = PopupManager.INSTANCE;
        Context context = datePickerView.getContext();
        String dateValue = datePickerView.getDateValue();
        if (StringsKt.isBlank(dateValue)) {
            dateValue = null;
        }
        String initialValue;
        if (dateValue == null) {
            initialValue = StringsKt.isBlank(normalizedValue) ? null : normalizedValue;
        } else {
            initialValue = dateValue;
        }
        // The picker hands back the chosen date through an untyped callback, hence the cast to
        // LocalDate.
        popupManager.showDatePicker(context, initialValue,
                picked -> onDatePicked(datePickerView, selectedTextColor, datePickerNode, renderer, (LocalDate) picked));
    }

    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, which becomes both the view's stored value
     * and the dispatched field value. The label switches from the placeholder color to
     * selectedTextColor. Returns Unit because the popup takes a Kotlin function.
     */
    public static final Unit onDatePicked(YogaDatePickerView datePickerView, int selectedTextColor, DatePickerNode datePickerNode, YogaWidgetRenderer renderer, LocalDate picked) {
        String localDate = picked.toString();
        datePickerView.setDateValue(localDate);
        datePickerView.getLabelView().setTextColor(selectedTextColor);
        YogaWidgetAction onChangeAction = datePickerNode.getOnChangeAction();
        WidgetEventHandler widgetEventHandler = renderer.actionHandler;
        // As in the checkbox path, a blank name suppresses the event, unlike the radio and select
        // paths.
        if (onChangeAction != null && widgetEventHandler != null && !StringsKt.isBlank(datePickerNode.getName())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(datePickerNode.getName(), localDate);
            widgetEventHandler.dispatch(onChangeAction, JsonListUtils.buildPayload(onChangeAction.getPayload(), jsonObject));
        }
        return Unit.INSTANCE;
    }

    /**
     * Kotlin default-argument bridge: bit 4 of mask means forceSquareHeight was omitted, so false
     * replaces it, and marker is ignored. Every call in this class passes mask 4, so
     * toLayoutParams receives false from each of them and a squareSize therefore sets both sides.
     */
    public static LinearLayout.LayoutParams toLayoutParamsWithDefaults$default(YogaWidgetRenderer renderer, NodeStyle style, int parentOrientation, boolean forceSquareHeight, int mask, Object marker) {
        return renderer.toLayoutParams(style, parentOrientation, (mask & 4) != 0 ? false : forceSquareHeight);
    }

    public static final void onRadioChecked(RadioGroupNode radioGroupNode, YogaWidgetRenderer renderer, YogaRadioGroupView radioGroupView, RadioGroup radioGroup, int checkedId) {
        YogaWidgetAction onChangeAction = radioGroupNode.getOnChangeAction();
        if (onChangeAction != null) {
            WidgetEventHandler widgetEventHandler = renderer.actionHandler;
            if (widgetEventHandler != null) {
                // JsonListUtils.selectedValue reads the current choice from the view; when it
                // yields null nothing is sent.
                String selectedValue = JsonListUtils.selectedValue(radioGroupView);
                if (selectedValue != null) {
                    JsonObject jsonObject = new JsonObject();
                    // A blank name still sends the event, with the action's payload and no field
                    // entry.
                    if (!StringsKt.isBlank(radioGroupNode.getName())) {
                        jsonObject.addProperty(radioGroupNode.getName(), selectedValue);
                    }
                    widgetEventHandler.dispatch(onChangeAction, JsonListUtils.buildPayload(onChangeAction.getPayload(), jsonObject));
                }
            }
        }
    }

    /**
     * Opens a popup menu below the select view listing its options, then applies the picked row
     * through onOptionPicked.
     */
    public static final void onSelectClick(SelectNode selectNode, YogaSelectView selectView, int selectedTextColor, YogaWidgetRenderer renderer, View view) {
        List<SelectOption> options = selectNode.getOptions();
        // With no options there is no popup at all.
        if (options.isEmpty()) {
            return;
        }
        // First pass picks each row's text: the label, else the value, else an empty string.
        ArrayList<String> labels = new ArrayList<>(options.size());
        for (SelectOption option : options) {
            String label = option.getLabel();
            if (StringsKt.isBlank(label)) {
                label = option.getValue();
            }
            if (StringsKt.isBlank(label)) {
                label = "";
            }
            labels.add(label);
        }
        // Second pass shows any blank text as an em dash so no row is empty. Example: options
        // {label "", value "a"} and {label "", value ""} give rows "a" and an em dash.
        ArrayList<String> displayLabels = new ArrayList<>(labels.size());
        for (String label : labels) {
            if (StringsKt.isBlank(label)) {
                label = "\u2014";
            }
            displayLabels.add(label);
        }
        // Finds the position of the first option whose value equals the view's current value, or
        // -1 when none matches, and passes it to the popup as the selected index. Example: values
        // a, b, c with current value b give 1.
        Iterator<SelectOption> iterator = options.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Objects.equals(iterator.next().getValue(), selectView.getSelectValue())) {
                break;
            }
            index++;
        }
        int selectedIndex = index >= 0 ? index : -1;
        PopupManager popupManager = PopupManager.INSTANCE;
        Context context = selectView.getContext();
        // Width and height left to the popup's defaults (the anchor's width, 250dp at most).
        popupManager.showAgentParamsMenuWithSize(context, selectView, displayLabels, null, null, PopupPosition.Bottom, selectedIndex,
                picked -> onOptionPicked(options, selectView, selectedTextColor, selectNode, renderer, (Integer) picked));
    }

    /**
     * Ignores any index outside the option list. The shown text is the label when not blank, else
     * the value; the repeated checks below end in that same result. Example: {label "", value "b"}
     * shows "b" and stores "b".
     */
    public static final Unit onOptionPicked(List<SelectOption> options, YogaSelectView selectView, int selectedTextColor, SelectNode selectNode, YogaWidgetRenderer renderer, int index) {
        if (index >= 0 && index < options.size()) {
            SelectOption selectOption = options.get(index);
            String str = selectOption.getLabel();
            if (StringsKt.isBlank(str)) {
                str = selectOption.getValue();
            }
            if (StringsKt.isBlank(str)) {
                str = selectOption.getValue();
            }
            selectView.setValueAndLabel(selectOption.getValue(), StringsKt.isBlank(str) ? selectOption.getValue() : str);
            // The label turns from the placeholder color to selectedTextColor once a real value is
            // set.
            selectView.getLabelView().setTextColor(selectedTextColor);
            // Dispatches {name: value} merged into the action payload; with a blank name the
            // action's payload goes out without a field entry.
            YogaWidgetAction onChangeAction = selectNode.getOnChangeAction();
            WidgetEventHandler widgetEventHandler = renderer.actionHandler;
            if (onChangeAction != null && widgetEventHandler != null) {
                JsonObject jsonObject = new JsonObject();
                if (!StringsKt.isBlank(selectNode.getName())) {
                    jsonObject.addProperty(selectNode.getName(), selectOption.getValue());
                }
                widgetEventHandler.dispatch(onChangeAction, JsonListUtils.buildPayload(onChangeAction.getPayload(), jsonObject));
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Walks from the view up through each View ancestor, requesting layout and invalidating each
     * one, and stops at the first parent that is not a View, null included. Needed when content
     * changes size after the first layout pass, such as an icon that loads later.
     */
    public static final void relayoutAncestors(View view) {
        while (view != null) {
            view.requestLayout();
            view.invalidate();
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
    }

    /**
     * Makes pill ends: the corner radius is half the measured height, clamped at zero, so a 96 px
     * tall view gets a 48 px radius. The stroke is set again only when it has a width, then the
     * view is redrawn.
     */
    public static final void applyCornerRadius(View view, GradientDrawable drawable, int strokeWidth, int strokeColor) {
        drawable.setCornerRadius(Math.max(view.getHeight(), 0) / 2.0f);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.invalidate();
    }

    /**
     * Runs from the debounce handler, so it reads the field's text at send time rather than at the
     * keystroke; a null Editable sends an empty string. Payload is {fieldName: text} merged into
     * the action's payload.
     */
    public static final void sendTextChange(WidgetEventHandler emitter, YogaWidgetAction textAction, String fieldName, AppCompatEditText textField) {
        JsonObject jsonObject = new JsonObject();
        Editable text = textField.getText();
        String obj = text == null ? null : text.toString();
        jsonObject.addProperty(fieldName, obj == null ? "" : obj);
        emitter.dispatch(textAction, JsonListUtils.buildPayload(textAction.getPayload(), jsonObject));
    }

    /**
     * Bridge from a container's click lambda to dispatchAction.
     */
    public static final void sendClick(YogaWidgetRenderer renderer, YogaWidgetAction action, View view) {
        renderer.dispatchAction(action);
    }

    /**
     * Builds a checkbox with the default text size token, the primary text color and the node's
     * default checked state.
     */
    public final AppCompatCheckBox buildCheckBox(CheckboxNode checkboxNode, int parentOrientation) {
        AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(this.context);
        appCompatCheckBox.setLayoutParams(toLayoutParamsWithDefaults$default(this, checkboxNode.getStyle(), parentOrientation, false, 4, null));
        appCompatCheckBox.setText(checkboxNode.getLabel());
        // The default state is set before the listener below is attached, so it does not dispatch
        // an onChange event.
        appCompatCheckBox.setChecked(checkboxNode.getDefaultChecked());
        // Unit 2 is COMPLEX_UNIT_SP; the size comes from the md token for the Text type.
        appCompatCheckBox.setTextSize(2, resolveTextSize("md", "Text"));
        appCompatCheckBox.setLineSpacing(0.0f, 1.2f);
        TextColorResolver textColorResolver = TextColorResolver.INSTANCE;
        Context context = appCompatCheckBox.getContext();
        appCompatCheckBox.setTextColor(textColorResolver.getPrimaryTextColor(context));
        applyBoxStyle(appCompatCheckBox, checkboxNode.getStyle());
        // Blank names get no field-name tag.
        if (!StringsKt.isBlank(checkboxNode.getName())) {
            appCompatCheckBox.setTag(ResourceIds.fieldNameKey, checkboxNode.getName());
        }
        appCompatCheckBox.setOnCheckedChangeListener(
                (compoundButton, checked) -> onCheckboxChanged(checkboxNode, this, appCompatCheckBox, compoundButton, checked));
        return appCompatCheckBox;
    }

    public final YogaDatePickerView buildDatePicker(DatePickerNode datePickerNode, int parentOrientation) {
        // Block mode copies the style with only the width slot set to -1; copy$default takes the
        // arguments whose mask bit is clear, and 4194175 clears just the eighth. toDimension turns
        // that -1 into WRAP_CONTENT, and the block width itself is forced to MATCH_PARENT further
        // down.
        NodeStyle copyDefault$default = datePickerNode.getBlock()
                ? NodeStyle.copy$default(datePickerNode.getStyle(), null, null, null, null, null, null, null, Integer.valueOf(-1), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, 4194175, null) : datePickerNode.getStyle();
        // A non-empty trimmed default shows as the value in the primary color; otherwise the
        // placeholder shows in the dimmer third text color.
        String trimText = StringsKt.trim(datePickerNode.getDefaultValue()).toString();
        boolean z = trimText.length() > 0;
        String variant = datePickerNode.getVariant();
        // A missing variant means outline; the base color is the style's trimmed background, else
        // the SECONDARY color.
        String str = variant != null ? variant.toLowerCase(Locale.ROOT) : "outline";
        String baseColor = resolveBaseColor(datePickerNode.getStyle().getBackgroundColor());
        NodeStyle applyButtonVariant = applyButtonVariant(str, copyDefault$default, datePickerNode.getPill(), "button_flat", baseColor);
        TextColorResolver textColorResolver = TextColorResolver.INSTANCE;
        int primaryTextColor = textColorResolver.getPrimaryTextColor(this.context);
        int thirdTextColor = textColorResolver.getThirdTextColor(this.context);
        YogaDatePickerView yogaDatePickerView = new YogaDatePickerView(this.context);
        yogaDatePickerView.setFieldName(datePickerNode.getName());
        yogaDatePickerView.setLayoutParams(toLayoutParamsWithDefaults$default(this, copyDefault$default, parentOrientation, false, 4, null));
        // -1 is MATCH_PARENT; the cast always succeeds because toLayoutParams builds LinearLayout
        // params.
        if (datePickerNode.getBlock()) {
            ViewGroup.LayoutParams layoutParams = yogaDatePickerView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
            if (layoutParams2 != null) {
                layoutParams2.width = -1;
            }
        }
        if (z) {
            yogaDatePickerView.setDateValue(trimText);
            yogaDatePickerView.getLabelView().setTextColor(primaryTextColor);
        } else {
            TextView labelView = yogaDatePickerView.getLabelView();
            String placeholder = datePickerNode.getPlaceholder();
            labelView.setText(StringsKt.isBlank(placeholder) ? "" : placeholder);
            yogaDatePickerView.getLabelView().setTextColor(thirdTextColor);
        }
        yogaDatePickerView.getLabelView().setTextSize(2, resolveTextSize("md", "Text"));
        yogaDatePickerView.getLabelView().setLineSpacing(0.0f, 1.2f);
        // Padding defaults to 3 grid units across and 0 down unless the variant style sets them;
        // mask 4194291 replaces just those two fields.
        Integer paddingHorizontal = applyButtonVariant.getPaddingHorizontal();
        int intValue2 = paddingHorizontal == null ? 3 : paddingHorizontal.intValue();
        Integer paddingVertical = applyButtonVariant.getPaddingVertical();
        int intValue3 = paddingVertical == null ? 0 : paddingVertical.intValue();
        applyBoxStyle(yogaDatePickerView, NodeStyle.copy$default(applyButtonVariant, null, null, Integer.valueOf(intValue2), Integer.valueOf(intValue3), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 4194291, null));
        yogaDatePickerView.setClickable(true);
        yogaDatePickerView.setFocusable(true);
        // The click opens the date popup; trimText is captured as the fallback initial date.
        yogaDatePickerView.setOnClickListener(
                view -> onDatePickerClick(yogaDatePickerView, trimText, primaryTextColor, datePickerNode, this, view));
        return yogaDatePickerView;
    }

    public final View buildDivider(DividerNode dividerNode, int parentOrientation) {
        // Thickness of the line in dp, converted to pixels.
        int dpToPx = dpToPx(dividerNode.getSize());
        View view = new View(this.context);
        LinearLayout.LayoutParams layoutParamsWithDefaults$default = toLayoutParamsWithDefaults$default(this, dividerNode.getStyle(), parentOrientation, false, 4, null);
        // Orientation 1 (vertical parent) gives a full-width line that many px tall; otherwise a
        // line that many px wide and full height. These replace the computed width and height but
        // keep margins and weight.
        if (parentOrientation == 1) {
            layoutParamsWithDefaults$default.width = -1;
            layoutParamsWithDefaults$default.height = dpToPx;
        } else {
            layoutParamsWithDefaults$default.width = dpToPx;
            layoutParamsWithDefaults$default.height = -1;
        }
        view.setLayoutParams(layoutParamsWithDefaults$default);
        // Default color is GRAY_BASE; the applyBoxStyle call after it replaces this plain
        // background only if the style sets a fill, border or radius.
        view.setBackgroundColor(parseColor(dividerNode.getColor(), IconGlyphCatalog.GRAY_BASE.getArgb()));
        applyBoxStyle(view, dividerNode.getStyle());
        return view;
    }

    /**
     * Shared by buildTextInput and buildTextArea: applies the variant look, text colors and size,
     * line mode, padding defaults, the field-name tag and debounced change events. Both callers
     * replace the layout params set here.
     */
    public final AppCompatEditText buildTextField(String name, String placeholder, String defaultValue, String variant, boolean pill, boolean multiline, Integer rows, NodeStyle style, YogaWidgetAction textAction, int parentOrientation, String defaultRadius) {
        String lowerCase2;
        if (variant != null) {
            // The variant is trimmed and lower-cased; null means outline.
            lowerCase2 = StringsKt.trim(variant).toString().toLowerCase(Locale.ROOT);
        } else {
            lowerCase2 = "outline";
        }
        NodeStyle applyButtonVariant = applyButtonVariant(lowerCase2, style, pill, defaultRadius, resolveBaseColor(style.getBackgroundColor()));
        TextColorResolver textColorResolver = TextColorResolver.INSTANCE;
        int primaryTextColor = textColorResolver.getPrimaryTextColor(this.context);
        int thirdTextColor = textColorResolver.getThirdTextColor(this.context);
        AppCompatEditText appCompatEditText = new AppCompatEditText(this.context);
        appCompatEditText.setLayoutParams(toLayoutParamsWithDefaults$default(this, style, parentOrientation, false, 4, null));
        if (!StringsKt.isBlank(placeholder)) {
            appCompatEditText.setHint(placeholder);
        }
        // setText runs before bindTextChanges, so the default value does not trigger a send.
        appCompatEditText.setText(defaultValue);
        appCompatEditText.setTextColor(primaryTextColor);
        appCompatEditText.setHintTextColor(thirdTextColor);
        appCompatEditText.setTextSize(2, resolveTextSize("md", "Text"));
        appCompatEditText.setLineSpacing(0.0f, 1.2f);
        appCompatEditText.setFocusableInTouchMode(true);
        if (multiline) {
            // 131073 is TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_MULTI_LINE; gravity 8388659 is
            // TOP|START and text alignment 5 is VIEW_START.
            appCompatEditText.setInputType(131073);
            appCompatEditText.setSingleLine(false);
            appCompatEditText.setVerticalScrollBarEnabled(true);
            appCompatEditText.setGravity(8388659);
            appCompatEditText.setTextAlignment(5);
            // rows sets max lines, with min lines clamped to 1..3: rows 5 gives min 3 and max 5,
            // rows 2 gives min 2 and max 2. Missing or non-positive rows give at least 3 lines
            // with no upper limit.
            if (rows != null && rows.intValue() > 0) {
                appCompatEditText.setMinLines(Math.max(Math.min(rows.intValue(), 3), 1));
                appCompatEditText.setMaxLines(rows.intValue());
            } else {
                appCompatEditText.setMinLines(3);
                appCompatEditText.setMaxLines(Integer.MAX_VALUE);
            }
        } else {
            // Single line: input type 1 is plain text, IME option 6 is DONE, gravity 8388627 is
            // START|CENTER_VERTICAL.
            appCompatEditText.setInputType(1);
            appCompatEditText.setSingleLine(true);
            appCompatEditText.setMaxLines(1);
            appCompatEditText.setImeOptions(6);
            appCompatEditText.setGravity(8388627);
            appCompatEditText.setTextAlignment(5);
        }
        Integer paddingHorizontal = applyButtonVariant.getPaddingHorizontal();
        int intValue2 = paddingHorizontal == null ? 3 : paddingHorizontal.intValue();
        Integer paddingVertical = applyButtonVariant.getPaddingVertical();
        // Vertical padding defaults to 3 grid units for multiline and 0 for single-line;
        // horizontal padding defaults to 3.
        int intValue3 = paddingVertical == null ? multiline ? 3 : 0 : paddingVertical.intValue();
        NodeStyle copyDefault$default = NodeStyle.copy$default(applyButtonVariant, null, null, Integer.valueOf(intValue2), Integer.valueOf(intValue3), null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 4194291, null);
        applyBoxStyle(appCompatEditText, copyDefault$default);
        // Blank names get no field-name tag.
        if (!StringsKt.isBlank(name)) {
            appCompatEditText.setTag(ResourceIds.fieldNameKey, name);
        }
        bindTextChanges(appCompatEditText, name, textAction, this.actionHandler);
        return appCompatEditText;
    }

    public final YogaIconView buildIcon(IconNode iconNode, int parentOrientation) {
        IconTheme iconTheme = IconTheme.INSTANCE;
        // Icon size in dp from IconTheme. Without an explicit squareSize the style is copied with
        // squareSize set to it (mask 4193791 takes the tenth field), so toLayoutParams makes a
        // square box. Example: size 24 at density 3.0 gives 72 x 72 px.
        int resolveIconSize = iconTheme.resolveIconSize(iconNode);
        NodeStyle copyDefault$default = iconNode.getStyle().getSquareSize() != null ? iconNode.getStyle()
                : NodeStyle.copy$default(iconNode.getStyle(), null, null, null, null, null, null, null, null, null, Integer.valueOf(resolveIconSize), null, null,
                null, null, null, null, null, null, null, null, null, null, 4193791, null);
        int dpToPx = dpToPx(resolveIconSize);
        // Color source order: node color, then style text color, with blank meaning none. A
        // missing or unparsable value, or one with zero alpha, falls back to WHITE_80 so the icon
        // stays visible.
        String color = iconNode.getColor();
        if (color == null) {
            color = iconNode.getStyle().getTextColor();
        }
        String str = color == null || StringsKt.isBlank(color) ? null : color;
        IconGlyphCatalog fallbackColor = IconGlyphCatalog.WHITE_80;
        int parseColor = parseColor(str, fallbackColor.getArgb());
        int i = Color.alpha(parseColor) == 0 ? fallbackColor.getArgb() : parseColor;
        YogaIconView yogaIconView = new YogaIconView(this.context);
        // The minimum size is also set on the view itself, in addition to the layout params.
        yogaIconView.setMinimumWidth(dpToPx);
        yogaIconView.setMinimumHeight(dpToPx);
        yogaIconView.setLayoutParams(toLayoutParamsWithDefaults$default(this, copyDefault$default, parentOrientation, false, 4, null));
        yogaIconView.setScaleType(ImageView.ScaleType.FIT_XY);
        applyBoxStyle(yogaIconView, copyDefault$default);
        applyIconRadius(yogaIconView, copyDefault$default.getRadius());
        // A blank name shows the fallback glyph at once with no image request, the same steps
        // IconLoadListener.showFallback takes after a failed load.
        if (StringsKt.isBlank(iconNode.getName())) {
            yogaIconView.clearColorFilter();
            yogaIconView.setSymbol(iconTheme.getFallbackGlyph(""), dpToPx, i);
            postRelayout(yogaIconView);
            return yogaIconView;
        }
        // Otherwise Glide loads it, and IconLoadListener tints it or swaps in the fallback.
        loadIcon(yogaIconView, iconNode.getName(), dpToPx, i);
        return yogaIconView;
    }

    /**
     * Builds an image view with a scale type from the fit token, corners from the radius token,
     * and an asynchronous Glide load of the source.
     */
    public final YogaImageView buildImage(ImageNode imageNode, int parentOrientation) {
        ImageView.ScaleType scaleType;
        YogaImageView yogaImageView = new YogaImageView(this.context);
        yogaImageView.setLayoutParams(toLayoutParamsWithDefaults$default(this, imageNode.getStyle(), parentOrientation, false, 4, null));
        String fit = imageNode.getFit();
        String lowerCase = fit == null ? null : fit.toLowerCase(Locale.ROOT);
        // The fit token is matched case-insensitively by hash, then equals: fill maps to FIT_XY,
        // cover to CENTER_CROP, contain and the empty string to FIT_CENTER. Any other token is
        // logged and uses FIT_CENTER; a null fit uses FIT_CENTER without a log.
        if (lowerCase != null) {
            switch (lowerCase.hashCode()) {
                case 0:
                    if (lowerCase.equals("")) {
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    }
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown image fit token: " + imageNode.getFit());
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case 3143043:
                    if (lowerCase.equals("fill")) {
                        scaleType = ImageView.ScaleType.FIT_XY;
                        break;
                    }
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown image fit token: " + imageNode.getFit());
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case 94852023:
                    if (lowerCase.equals("cover")) {
                        scaleType = ImageView.ScaleType.CENTER_CROP;
                        break;
                    }
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown image fit token: " + imageNode.getFit());
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case 951526612:
                    if (lowerCase.equals("contain")) {
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    }
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown image fit token: " + imageNode.getFit());
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                default:
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown image fit token: " + imageNode.getFit());
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
            }
        } else {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        yogaImageView.setScaleType(scaleType);
        applyBoxStyle(yogaImageView, imageNode.getStyle());
        String radius = imageNode.getStyle().getRadius();
        // A radius starting with full, in any case and after trimming, makes the image circular;
        // other tokens resolve to dp and apply only when positive.
        if (radius == null || !StringsKt.startsWith(StringsKt.trim(radius).toString(), "full", true)) {
            float dpToPx = dpToPx(resolveRadius(imageNode.getStyle().getRadius()));
            if (dpToPx > 0.0f) {
                yogaImageView.setCornerRadiusPx(dpToPx);
            }
        } else {
            yogaImageView.makeCircular();
        }
        // A blank src skips loading and leaves the image empty; otherwise Glide loads the URL
        // IconTheme resolves for it.
        if (!StringsKt.isBlank(imageNode.getSrc())) {
            Glide.with(this.context).load(IconTheme.INSTANCE.resolveIconUrl(imageNode.getSrc())).into(yogaImageView);
        }
        return yogaImageView;
    }

    public final AppCompatEditText buildTextInput(InputNode inputNode, int parentOrientation) {
        // Single-line field with button_flat as its default corner token.
        AppCompatEditText buildTextField = buildTextField(inputNode.getName(), inputNode.getPlaceholder(), inputNode.getDefaultValue(), inputNode.getVariant(), inputNode.isPill(), false, null, inputNode.getStyle(), inputNode.getOnChangeAction(), parentOrientation, "button_flat");
        // Layout params are computed again and replace those set in buildTextField; a block input
        // stretches to MATCH_PARENT only inside a vertical parent (orientation 1).
        LinearLayout.LayoutParams layoutParamsWithDefaults$default = toLayoutParamsWithDefaults$default(this, inputNode.getStyle(), parentOrientation, false, 4, null);
        if (inputNode.isBlock() && parentOrientation == 1 && layoutParamsWithDefaults$default != null) {
            layoutParamsWithDefaults$default.width = -1;
        }
        buildTextField.setLayoutParams(layoutParamsWithDefaults$default);
        return buildTextField;
    }

    // parentOrientation: 0 horizontal, 1 vertical.
    public final LinearLayout.LayoutParams toLayoutParams(NodeStyle style, int parentOrientation, boolean forceSquareHeight) {
        // null, -1 and -2 all become WRAP_CONTENT here; other values count as dp.
        int dimension = toDimension(style.getWidth(), true);
        int dimension2 = toDimension(style.getHeight(), false);
        Float flexGrow = style.getFlex();
        float floatValue = flexGrow == null ? 0.0f : flexGrow.floatValue();
        Integer squareSize = style.getSquareSize();
        Integer num = null;
        // squareSize counts only when positive.
        if (squareSize != null && squareSize.intValue() > 0) {
            num = squareSize;
        }
        // With forceSquareHeight the square fills only sides with no explicit size; without it the
        // square overrides both sides. Example: squareSize 20 and width 100 at density 2 give 40 x
        // 40 px, since every call in this class passes false.
        if (forceSquareHeight && num != null) {
            if (style.getWidth() == null || style.getWidth().intValue() <= -1) {
                dimension = dpToPx(num);
            }
            if (style.getHeight() == null || style.getHeight().intValue() <= -1) {
                dimension2 = dpToPx(num);
            }
        } else if (!forceSquareHeight && num != null) {
            dimension = dpToPx(num);
            dimension2 = dpToPx(num);
        }
        // A positive flex sets the main-axis size to 0 unless that side was given explicitly, so
        // LinearLayout divides leftover space by weight; this also overrides a squareSize on that
        // axis. Example: row parent (0), flex 1, no width gives width 0 and weight 1.
        if (floatValue > 0.0f) {
            if (parentOrientation == 0 && (style.getWidth() == null || style.getWidth().intValue() <= -1)) {
                dimension = 0;
            }
            if (parentOrientation == 1 && (style.getHeight() == null || style.getHeight().intValue() <= -1)) {
                dimension2 = 0;
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension2, floatValue);
        // Margin is in grid units, converted by GridUnits at the display density.
        Number margin = style.getMargin();
        if (margin != null) {
            int intValue = margin.intValue();
            int pixelsRounded = GridUnits.INSTANCE.toPixelsRounded(intValue, displayDensity());
            layoutParams.setMargins(pixelsRounded, pixelsRounded, pixelsRounded, pixelsRounded);
        }
        // Horizontal or vertical margins replace all four sides set above, an unset one counting
        // as 0: margin 2 plus marginHorizontal 4 leaves the vertical margins at 0.
        if (style.getMarginHorizontal() != null || style.getMarginVertical() != null) {
            GridUnits gridUnits = GridUnits.INSTANCE;
            Integer marginHorizontal = style.getMarginHorizontal();
            int pixelsRounded2 = gridUnits.toPixelsRounded(marginHorizontal == null ? 0 : marginHorizontal.intValue(), displayDensity());
            Integer marginVertical = style.getMarginVertical();
            int pixelsRounded3 = gridUnits.toPixelsRounded(marginVertical == null ? 0 : marginVertical.intValue(), displayDensity());
            layoutParams.setMargins(pixelsRounded2, pixelsRounded3, pixelsRounded2, pixelsRounded3);
        }
        // Min sizes in dp raise the size; since WRAP_CONTENT is -2, MATCH_PARENT -1 and a flex
        // size 0, a min turns each of those into a fixed size. Example: minWidth 40 at density 2
        // turns -2 into 80.
        Number minWidth = style.getMinWidth();
        if (minWidth != null) {
            layoutParams.width = Math.max(layoutParams.width, dpToPx(minWidth.intValue()));
        }
        Number minHeight = style.getMinHeight();
        if (minHeight != null) {
            layoutParams.height = Math.max(layoutParams.height, dpToPx(minHeight.intValue()));
        }
        // Max sizes cap only positive, fixed sizes; wrap, match and flex-zero sizes are left as
        // they are.
        Number maxWidth = style.getMaxWidth();
        if (maxWidth != null) {
            int width = layoutParams.width;
            if (width > 0) {
                layoutParams.width = Math.min(width, dpToPx(maxWidth.intValue()));
            }
        }
        Number maxHeight = style.getMaxHeight();
        if (maxHeight != null) {
            int height = layoutParams.height;
            if (height > 0) {
                layoutParams.height = Math.min(height, dpToPx(maxHeight.intValue()));
            }
        }
        return layoutParams;
    }

    public final View buildWidget(WidgetNode widgetNode, int parentOrientation, FormNode formContext) {
        // Container types throw here; per the message they must go through the Yoga inflater.
        // UnknownNode gets a visible placeholder, and any other unmatched type throws
        // NoWhenBranchMatchedException.
        if (widgetNode instanceof ColNode || widgetNode instanceof RowNode || widgetNode instanceof CardNode || widgetNode instanceof BoxNode || widgetNode instanceof FormNode) {
            throw new IllegalArgumentException("Yoga-only pipeline: container " + widgetNode.getType() + " must use Yoga inflater.");
        }
        if (widgetNode instanceof TextNode) {
            return buildText((TextNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof IconNode) {
            return buildIcon((IconNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof ButtonNode) {
            // Only buttons receive formContext, used when a submit button needs its form.
            return buildButton((ButtonNode) widgetNode, parentOrientation, formContext);
        }
        if (widgetNode instanceof BadgeNode) {
            // Badges render through buildLabel.
            return buildLabel((BadgeNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof InputNode) {
            return buildTextInput((InputNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof TextAreaNode) {
            return buildTextArea((TextAreaNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof SelectNode) {
            return buildSelect((SelectNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof RadioGroupNode) {
            return buildRadioGroup((RadioGroupNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof DatePickerNode) {
            return buildDatePicker((DatePickerNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof CheckboxNode) {
            return buildCheckBox((CheckboxNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof ImageNode) {
            return buildImage((ImageNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof DividerNode) {
            return buildDivider((DividerNode) widgetNode, parentOrientation);
        }
        if (widgetNode instanceof SpacerNode) {
            return buildSpace((SpacerNode) widgetNode, parentOrientation);
        }
        if (!(widgetNode instanceof UnknownNode)) {
            throw new NoWhenBranchMatchedException();
        }
        return buildUnsupported(((UnknownNode) widgetNode).getType(), parentOrientation);
    }

    public final View buildRootWidget(WidgetNode node, int parentOrientation, FormNode formContext) {
        // The computed LinearLayout params, margins and weight included, are discarded for
        // WRAP_CONTENT FrameLayout params on both sides.
        View view = buildWidget(node, parentOrientation, formContext);
        view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        return view;
    }

    public final YogaRadioGroupView buildRadioGroup(RadioGroupNode radioGroupNode, int parentOrientation) {
        // The flag passed to setOptions is true unless the direction starts with col, in any case.
        boolean z = !StringsKt.startsWith(radioGroupNode.getDirection(), "col", true);
        int primaryTextColor = TextColorResolver.INSTANCE.getPrimaryTextColor(this.context);
        YogaRadioGroupView yogaRadioGroupView = new YogaRadioGroupView(this.context);
        yogaRadioGroupView.setFieldName(radioGroupNode.getName());
        yogaRadioGroupView.setLayoutParams(toLayoutParamsWithDefaults$default(this, radioGroupNode.getStyle(), parentOrientation, false, 4, null));
        // setOptions runs before the checked listener is attached, so any default checking it does
        // sends no event.
        yogaRadioGroupView.setOptions(radioGroupNode.getOptions(), radioGroupNode.getDefaultValue(), z, primaryTextColor);
        applyBoxStyle(yogaRadioGroupView, radioGroupNode.getStyle());
        // Min sizes are also applied to the view's own minimum width and height, besides the
        // layout params.
        applyMinimumSize(yogaRadioGroupView, radioGroupNode.getStyle());
        yogaRadioGroupView.setOnCheckedChangeListener(
                (radioGroup, checkedId) -> onRadioChecked(radioGroupNode, this, yogaRadioGroupView, radioGroup, checkedId));
        return yogaRadioGroupView;
    }

    public final YogaSelectView buildSelect(SelectNode selectNode, int parentOrientation) {
        // Block mode sets the width slot to -1, as in buildDatePicker, and MATCH_PARENT is forced
        // further down.
        NodeStyle copyDefault$default = selectNode.isBlock()
                ? NodeStyle.copy$default(selectNode.getStyle(), null, null, null, null, null, null, null, Integer.valueOf(-1), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, 4194175, null) : selectNode.getStyle();
        // The trimmed default counts as selected only if it is non-empty and equals some option's
        // value. Example: default "b" with option {label "", value "b"} shows "b"; default "x" not
        // among the options shows the placeholder and sets no value.
        String trimText = StringsKt.trim(selectNode.getDefaultValue()).toString();
        Iterator<SelectOption> it = selectNode.getOptions().iterator();
        SelectOption selectOption;
        while (true) {
            if (!it.hasNext()) {
                selectOption = null;
                break;
            }
            SelectOption next = it.next();
            if (Objects.equals(next.getValue(), trimText)) {
                selectOption = next;
                break;
            }
        }
        boolean z = selectOption != null && trimText.length() > 0;
        String str = null;
        if (selectOption != null) {
            String label = selectOption.getLabel();
            if (label != null && !StringsKt.isBlank(label)) {
                str = label;
            }
        }
        // Shown text: the matched option's label if not blank, else its value, else empty.
        if (str == null) {
            String value = selectOption == null ? null : selectOption.getValue();
            if (value == null || StringsKt.isBlank(value)) {
                value = null;
            }
            str = value == null ? "" : value;
        }
        String variant = selectNode.getVariant();
        String str2 = variant != null ? variant.toLowerCase(Locale.ROOT) : "outline";
        String baseColor = resolveBaseColor(selectNode.getStyle().getBackgroundColor());
        NodeStyle applyButtonVariant = applyButtonVariant(str2, copyDefault$default, selectNode.isPill(), "button_flat", baseColor);
        TextColorResolver textColorResolver = TextColorResolver.INSTANCE;
        int primaryTextColor = textColorResolver.getPrimaryTextColor(this.context);
        int thirdTextColor = textColorResolver.getThirdTextColor(this.context);
        YogaSelectView yogaSelectView = new YogaSelectView(this.context);
        yogaSelectView.setFieldName(selectNode.getName());
        yogaSelectView.setLayoutParams(toLayoutParamsWithDefaults$default(this, copyDefault$default, parentOrientation, false, 4, null));
        if (selectNode.isBlock()) {
            ViewGroup.LayoutParams layoutParams = yogaSelectView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
            if (layoutParams2 != null) {
                layoutParams2.width = -1;
            }
        }
        if (z) {
            // Blank text falls back to the default value itself.
            yogaSelectView.setValueAndLabel(trimText, StringsKt.isBlank(str) ? trimText : str);
            yogaSelectView.getLabelView().setTextColor(primaryTextColor);
        } else {
            TextView labelView = yogaSelectView.getLabelView();
            String placeholder = selectNode.getPlaceholder();
            labelView.setText(!StringsKt.isBlank(placeholder) ? placeholder : "");
            yogaSelectView.getLabelView().setTextColor(thirdTextColor);
        }
        yogaSelectView.getLabelView().setTextSize(2, resolveTextSize("md", "Text"));
        yogaSelectView.getLabelView().setLineSpacing(0.0f, 1.2f);
        Integer paddingHorizontal = applyButtonVariant.getPaddingHorizontal();
        int intValue2 = paddingHorizontal == null ? 3 : paddingHorizontal.intValue();
        Integer paddingVertical = applyButtonVariant.getPaddingVertical();
        int intValue3 = paddingVertical == null ? 0 : paddingVertical.intValue();
        // Padding defaults to 3 grid units across and 0 down unless the variant style sets them.
        applyBoxStyle(yogaSelectView, NodeStyle.copy$default(applyButtonVariant, null, null, Integer.valueOf(intValue2), Integer.valueOf(intValue3), null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 4194291, null));
        yogaSelectView.setClickable(true);
        yogaSelectView.setFocusable(true);
        // The click opens the option popup through onSelectClick, with the primary color to apply
        // once something is picked.
        yogaSelectView.setOnClickListener(view -> onSelectClick(selectNode, yogaSelectView, primaryTextColor, this, view));
        return yogaSelectView;
    }

    public final Space buildSpace(SpacerNode spacerNode, int parentOrientation) {
        Space space = new Space(this.context);
        // With minSizeDp, a fixed gap of that many dp along the parent's axis and 1 px across.
        if (spacerNode.getMinSizeDp() != null) {
            int dpToPx = dpToPx(spacerNode.getMinSizeDp());
            if (parentOrientation == 0) {
                space.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, 1));
            } else {
                space.setLayoutParams(new LinearLayout.LayoutParams(1, dpToPx));
            }
        } else if (StringsKt.startsWith(spacerNode.getMinSizeToken(), "auto", true)) {
            space.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
        } else {
            space.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
        }
        return space;
    }

    public final YogaTextView buildText(TextNode textNode, int parentOrientation) {
        YogaTextView yogaTextView = new YogaTextView(this.context);
        yogaTextView.setLayoutParams(toLayoutParamsWithDefaults$default(this, textNode.getStyle(), parentOrientation, false, 4, null));
        yogaTextView.setText(textNode.getValue());
        // Text size comes from the node's size and type tokens through resolveTextSize.
        yogaTextView.setTextSize(2, resolveTextSize(textNode.getSize(), textNode.getTextType()));
        Integer maxLines = textNode.getMaxLines();
        // Missing or non-positive maxLines means unlimited lines with no ellipsis; a positive
        // count truncates with an ellipsis at the end.
        int intValue = maxLines == null ? 0 : maxLines.intValue();
        if (intValue <= 0) {
            yogaTextView.setMaxLines(Integer.MAX_VALUE);
            yogaTextView.setEllipsize(null);
        } else {
            yogaTextView.setMaxLines(intValue);
            yogaTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        yogaTextView.setLineSpacing(0.0f, 1.2f);
        TextColorResolver textColorResolver = TextColorResolver.INSTANCE;
        Context context = yogaTextView.getContext();
        // Color comes from the style's text color and the text type via TextColorResolver.
        yogaTextView.setTextColor(textColorResolver.resolveTextColor(context, textNode.getStyle().getTextColor(), textNode.getTextType()));
        applyTextAlign(yogaTextView, textNode.getTextAlign());
        applyFontWeight(yogaTextView, textNode.getWeight());
        // A non-blank component id is stored as a tag under ResourceIds.componentIdKey; blank or
        // null ids store nothing.
        String componentId = textNode.getComponentId();
        if (componentId != null) {
            String str2 = StringsKt.isBlank(componentId) ? null : componentId;
            if (str2 != null) {
                yogaTextView.setTag(ResourceIds.componentIdKey, str2);
            }
        }
        applyBoxStyle(yogaTextView, textNode.getStyle());
        return yogaTextView;
    }

    public final AppCompatEditText buildTextArea(TextAreaNode textAreaNode, int parentOrientation) {
        // Same as buildTextInput but multiline, with the node's rows and textarea as the default
        // corner token; a block area stretches only in a vertical parent.
        AppCompatEditText buildTextField = buildTextField(textAreaNode.getName(), textAreaNode.getPlaceholder(), textAreaNode.getDefaultValue(), textAreaNode.getVariant(), textAreaNode.isPill(), true, textAreaNode.getRows(), textAreaNode.getStyle(), textAreaNode.getOnChangeAction(), parentOrientation, "textarea");
        LinearLayout.LayoutParams layoutParamsWithDefaults$default = toLayoutParamsWithDefaults$default(this, textAreaNode.getStyle(), parentOrientation, false, 4, null);
        if (textAreaNode.isBlock() && parentOrientation == 1 && layoutParamsWithDefaults$default != null) {
            layoutParamsWithDefaults$default.width = -1;
        }
        buildTextField.setLayoutParams(layoutParamsWithDefaults$default);
        return buildTextField;
    }

    public final View buildUnsupported(String widget, int parentOrientation) {
        // Placeholder for node types this class does not build: the type name in WARNING-colored
        // 12 sp text with 8 dp padding, on a GRAY_BASE rounded rectangle (shape 0) with a 1 dp
        // CAUTION border.
        AppLogger.instance.logVerboseTagged(TAG, "Render fallback placeholder for unknown widget: " + widget);
        TextView textView = new TextView(this.context);
        textView.setLayoutParams(emptyLayoutParams(parentOrientation));
        textView.setText("Unsupported widget: " + widget);
        textView.setTextColor(IconGlyphCatalog.WARNING.getArgb());
        textView.setTextSize(2, 12.0f);
        int dpToPx = dpToPx(8);
        textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(dpToPx(6));
        gradientDrawable.setColor(IconGlyphCatalog.GRAY_BASE.getArgb());
        gradientDrawable.setStroke(dpToPx(1), IconGlyphCatalog.CAUTION.getArgb());
        textView.setBackground(gradientDrawable);
        return textView;
    }

    public final LinearLayout.LayoutParams emptyLayoutParams(int parentOrientation) {
        // Layout params for a NodeStyle built entirely from its constructor defaults (mask 4194303
        // keeps every argument at its default).
        return toLayoutParamsWithDefaults$default(this, new NodeStyle(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194303, null), parentOrientation, false, 4, null);
    }

    /**
     * Non-submit buttons just dispatch their onClick action. A submit button uses formContext, or
     * the form JsonListUtils.findForm finds from the view, and needs its onSubmitAction and form
     * root view; a missing one is logged and nothing is sent. A null handler returns without a log
     * after those checks.
     */
    public final void handleButtonAction(ButtonNode buttonNode, FormNode formNode, View view) {
        WidgetEventHandler widgetEventHandler = this.actionHandler;
        if (buttonNode.getSubmit()) {
            if (formNode == null) {
                formNode = JsonListUtils.findForm(view);
            }
            YogaWidgetAction onSubmitAction = formNode != null ? formNode.getOnSubmitAction() : null;
            if (onSubmitAction == null) {
                AppLogger.instance.logVerboseTagged(TAG, "Button submit=true but form/onSubmitAction missing");
                return;
            }
            View findFormRoot = JsonListUtils.findFormRoot(view, formNode);
            if (findFormRoot == null) {
                AppLogger.instance.logVerboseTagged(TAG, "submit: form root view not found");
                return;
            }
            if (widgetEventHandler == null) {
                return;
            }
            // Form data is collected from the form root view and merged into the submit action's
            // payload. The action is copied with that payload (mask 11 replaces only the third
            // field) and dispatched with it.
            JsonObject formData = FormDataCollector.INSTANCE.collectFormData(findFormRoot);
            JsonObject payload = JsonListUtils.buildPayload(onSubmitAction.getPayload(), formData);
            widgetEventHandler.dispatch(YogaWidgetAction.copy$default(onSubmitAction, null, null, payload, null, 11, null), payload);
            return;
        }
        dispatchAction(buttonNode.getOnClickAction());
    }

    public final void dispatchAction(YogaWidgetAction action) {
        // A null action or handler sends nothing; buildPayload receives null as the extra data.
        if (action != null) {
            WidgetEventHandler widgetEventHandler = this.actionHandler;
            if (widgetEventHandler != null) {
                widgetEventHandler.dispatch(action, JsonListUtils.buildPayload(action.getPayload(), null));
            }
        }
    }

    public final int dpToPx(int value) {
        // The cast truncates: 3 dp at density 2.625 gives 7 px, not 8. Padding and margins use
        // GridUnits rounding instead.
        return (int) (value * this.context.getResources().getDisplayMetrics().density);
    }

    public final float displayDensity() {
        return this.context.getResources().getDisplayMetrics().density;
    }

    public final void loadIcon(YogaIconView iconView, String iconName, int size, int color) {
        String iconUrl = IconTheme.INSTANCE.resolveIconUrl(iconName);
        // The request is overridden to size x size pixels; the listener tints the result or falls
        // back after it completes.
        Glide.with(this.context).load(iconUrl).override(size, size).listener(new IconLoadListener(iconView, iconName, size, color, this)).into(iconView);
    }

    /**
     * Order: a theme token via IconTheme.getGlyph first, then a hex string via HexColor. Null or
     * blank returns the fallback silently; anything else that fails is logged first. A parsed
     * value of 0 can come back, and applyBoxStyle then treats it as no fill.
     */
    public final int parseColor(String value, int fallback) {
        if (value != null && !StringsKt.isBlank(value)) {
            Integer glyph = IconTheme.INSTANCE.getGlyph(value);
            if (glyph != null) {
                return glyph.intValue();
            }
            Integer parseHexColor = HexColor.INSTANCE.parseHexColor(value);
            if (parseHexColor != null) {
                return parseHexColor.intValue();
            }
            AppLogger.instance.logVerboseTagged(TAG, "Invalid color value: " + value);
        }
        return fallback;
    }

    public final void postRelayout(View relayoutView) {
        // Posted so the ancestors relayout after the current pass, for example once a loaded
        // drawable or glyph has changed the view's size.
        relayoutView.post(() -> relayoutAncestors(relayoutView));
    }

    /**
     * Size token to dp: a theme width token, else an integer string ("40" gives 40), else null.
     * Null or blank uses the md width. buildButton uses the result as the button's height.
     */
    public final Integer resolveSizeToken(String value) {
        if (value != null && !StringsKt.isBlank(value)) {
            Integer widthPx = IconTheme.INSTANCE.getWidthPx(value);
            return widthPx == null ? StringsKt.toIntOrNull(value) : widthPx;
        }
        return IconTheme.INSTANCE.getWidthPx("md");
    }

    public final int toDimension(Integer value, boolean forceWrapContent) {
        return (value == null || value.intValue() != -1) ? (value == null || value.intValue() != -2) ? value == null ? -2 : dpToPx(value) : -2 : -2;
    }

    /**
     * Trimmed non-blank color as given, else the SECONDARY hex; used as the base color for
     * variants.
     */
    public final String resolveBaseColor(String color) {
        if (color != null) {
            String trimmed = StringsKt.trim(color).toString();
            if (!StringsKt.isBlank(trimmed)) {
                return trimmed;
            }
        }
        return IconGlyphCatalog.SECONDARY.getHex();
    }

    /**
     * Returns a copy of style with background, border and radius set for the variant; mask 3964927
     * replaces just those three fields.
     */
    public final NodeStyle applyButtonVariant(String variant, NodeStyle style, boolean pill, String defaultRadius, String baseColor) {
        // hexColor is the #-form of baseColor that the alpha helpers need; solid passes baseColor
        // itself, since applyBoxStyle parses tokens as well as hex.
        String hexColor = resolveHexColor(baseColor);
        String radius = style.getRadius();
        // An explicit style radius wins; else full for a pill, else defaultRadius.
        if (radius == null) {
            radius = pill ? "full" : defaultRadius;
        }
        String lowerCase = StringsKt.trim(variant).toString().toLowerCase(Locale.ROOT);
        // Match is by hash, then equals, on the trimmed, lower-cased token: solid fills with
        // baseColor, ghost with CLEAR, soft with the soft fill form of the base hex. These three
        // keep the style's border as it is.
        int hashCode = lowerCase.hashCode();
        if (hashCode != 3535914) {
            if (hashCode != 98331279) {
                if (hashCode == 109618859 && lowerCase.equals("solid")) {
                    return NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, baseColor, style.getBorder(), radius, null, null, null, null, 3964927, null);
                }
            } else if (lowerCase.equals("ghost")) {
                return NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, IconGlyphCatalog.CLEAR.getHex(), style.getBorder(), radius, null, null, null, null, 3964927, null);
            }
        } else if (lowerCase.equals("soft")) {
            return NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, softFillColor(hexColor), style.getBorder(), radius, null, null, null, null, 3964927, null);
        }
        // Any other token, outline included, gives a CLEAR fill with the style's border or, if
        // there is none, a 1 dp border in the outline form of the base hex.
        String hex = IconGlyphCatalog.CLEAR.getHex();
        BorderStyle border = style.getBorder();
        return NodeStyle.copy$default(style, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, hex,
                border == null ? new BorderStyle(1, outlineColorFor(hexColor)) : border, radius, null, null, null, null, 3964927, null);
    }

    /**
     * Radius token to dp via IconTheme.getIconSize. An unknown token is logged and falls back to
     * IconTheme.getRevision(); null or blank gives 0, so no corner radius is applied.
     */
    public final int resolveRadius(String token) {
        if (token != null && !StringsKt.isBlank(token)) {
            IconTheme iconTheme = IconTheme.INSTANCE;
            Integer iconSize = iconTheme.getIconSize(token);
            if (iconSize == null) {
                AppLogger.instance.logVerboseTagged(TAG, "Unknown radius token: " + token);
            }
            if (iconSize != null) {
                return iconSize.intValue();
            }
            return iconTheme.getRevision();
        }
        return 0;
    }

    /**
     * Applies padding and, when there is a fill, border or radius, a new rectangular
     * GradientDrawable background; with none of these the view's current background is left in
     * place.
     */
    public final void applyBoxStyle(View view, NodeStyle style) {
        Number padding = style.getPadding();
        if (padding != null) {
            int intValue = padding.intValue();
            int pixelsRounded = GridUnits.INSTANCE.toPixelsRounded(intValue, displayDensity());
            view.setPadding(pixelsRounded, pixelsRounded, pixelsRounded, pixelsRounded);
        }
        // Horizontal or vertical padding replaces all four sides set above, an unset one counting
        // as 0.
        if (style.getPaddingHorizontal() != null || style.getPaddingVertical() != null) {
            GridUnits gridUnits = GridUnits.INSTANCE;
            Integer paddingHorizontal = style.getPaddingHorizontal();
            int pixelsRounded2 = gridUnits.toPixelsRounded(paddingHorizontal == null ? 0 : paddingHorizontal.intValue(), displayDensity());
            Integer paddingVertical = style.getPaddingVertical();
            int pixelsRounded3 = gridUnits.toPixelsRounded(paddingVertical == null ? 0 : paddingVertical.intValue(), displayDensity());
            view.setPadding(pixelsRounded2, pixelsRounded3, pixelsRounded2, pixelsRounded3);
        }
        String backgroundColor = style.getBackgroundColor();
        // A missing or unparsable background gives 0, which counts as no fill.
        int parseColor = backgroundColor != null ? parseColor(backgroundColor, 0) : 0;
        BorderStyle border = style.getBorder();
        // Border size is in dp; 0 or no border means no stroke.
        int dpToPx = dpToPx(border != null ? border.getSize() : 0);
        int argb;
        if (dpToPx > 0) {
            BorderStyle border2 = style.getBorder();
            String color;
            // Stroke color: the border's own color if not blank, else the fill color at alpha 128,
            // else white at alpha 128. Example: fill #FF0000 with no border color gives a stroke
            // of ARGB(128, 255, 0, 0).
            if (border2 == null || (color = border2.getColor()) == null || StringsKt.isBlank(color)) {
                color = null;
            }
            if (color != null && !StringsKt.isBlank(color)) {
                argb = parseColor(color, 0);
            } else {
                Integer num = parseColor != 0 ? Integer.valueOf(parseColor) : null;
                int base = num != null ? num.intValue() : IconGlyphCatalog.WHITE.getArgb();
                argb = Color.argb(128, Color.red(base), Color.green(base), Color.blue(base));
            }
        } else {
            argb = 0;
        }
        String radius = style.getRadius();
        // A radius starting with full, in any case, leaves the corner radius at 0 here so it can
        // be set after layout.
        boolean z = radius != null && StringsKt.startsWith(StringsKt.trim(radius).toString(), "full", true);
        float dpToPx2 = z ? 0.0f : dpToPx(resolveRadius(style.getRadius()));
        // The background is replaced only when one of the three parts would show.
        if (parseColor != 0 || dpToPx > 0 || dpToPx2 > 0.0f) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(dpToPx2);
            gradientDrawable.setColor(parseColor);
            if (dpToPx > 0) {
                gradientDrawable.setStroke(dpToPx, argb);
            }
            view.setBackground(gradientDrawable);
            if (z) {
                // A pill radius depends on the measured height, so it is applied after layout.
                int strokeColor = argb;
                view.post(() -> applyCornerRadius(view, gradientDrawable, dpToPx, strokeColor));
            }
        }
    }

    /**
     * Looks up (size, textType) in IconTheme, logging an unknown non-blank size. Without a match
     * the md size for title or caption, matched case-insensitively, is used, any other type uses
     * md text, and the base size is the last fallback. textType must not be null.
     */
    public final float resolveTextSize(String size, String textType) {
        IconTheme iconTheme = IconTheme.INSTANCE;
        Float textSize = iconTheme.getTextSize(size, textType);
        if (textSize == null && size != null && !StringsKt.isBlank(size)) {
            AppLogger.instance.logVerboseTagged(TAG, "Unknown text size token: " + size);
        }
        if (textSize != null) {
            return textSize.floatValue();
        }
        String lowerCase = textType.toLowerCase(Locale.ROOT);
        if ("title".equals(lowerCase)) {
            Float textSize2 = iconTheme.getTextSize("md", "title");
            return textSize2 == null ? iconTheme.getBaseTextSize() : textSize2.floatValue();
        }
        if ("caption".equals(lowerCase)) {
            Float textSize3 = iconTheme.getTextSize("md", "caption");
            return textSize3 == null ? iconTheme.getBaseTextSize() : textSize3.floatValue();
        }
        Float textSize4 = iconTheme.getTextSize("md", "text");
        return textSize4 == null ? iconTheme.getBaseTextSize() : textSize4.floatValue();
    }

    /**
     * A value containing # is returned trimmed as is; a theme token becomes #RRGGBB with its alpha
     * dropped (0xFF336699 gives #336699); anything else uses PRIMARY's RGB.
     */
    public final String resolveHexColor(String value) {
        String obj = StringsKt.trim(value).toString();
        if (StringsKt.contains(obj, "#", false)) {
            return obj;
        }
        Integer glyph = IconTheme.INSTANCE.getGlyph(obj);
        if (glyph != null) {
            return String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(glyph.intValue() & 0xffffff)}, 1));
        }
        return String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(IconGlyphCatalog.PRIMARY.getArgb() & 0xffffff)}, 1));
    }

    public final void applyStyle(View view, NodeStyle style) {
        applyBoxStyle(view, style);
    }

    /**
     * Outline border color: the hex with alpha 26 applied by HexColor; softFillColor uses 20.
     */
    public final String outlineColorFor(String hex) {
        return HexColor.INSTANCE.toHexWithAlpha(hex, 26);
    }

    /**
     * Weights: medium and semibold build a sans-serif typeface at weight 500 or 600, replacing the
     * current family; normal and bold keep the current typeface with style 0 (NORMAL) or 1 (BOLD).
     * Null means normal; an unknown non-blank token is logged and treated as normal.
     */
    public final void applyFontWeight(TextView textView, String weight) {
        String obj;
        if (weight == null) {
            obj = "normal";
        } else {
            obj = StringsKt.trim(weight).toString().toLowerCase(Locale.ROOT);
        }
        switch (obj) {
            case "medium":
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, 500, false));
                return;
            case "normal":
                textView.setTypeface(textView.getTypeface(), 0);
                return;
            case "bold":
                textView.setTypeface(textView.getTypeface(), 1);
                return;
            case "semibold":
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, 600, false));
                return;
            default:
                if (!StringsKt.isBlank(obj)) {
                    AppLogger.instance.logVerboseTagged(TAG, "Unknown weight token: " + weight);
                }
                textView.setTypeface(textView.getTypeface(), 0);
                return;
        }
    }

    public final String softFillColor(String hex) {
        return HexColor.INSTANCE.toHexWithAlpha(hex, 20);
    }

    /**
     * Like the radius handling in buildImage: full makes the icon circular, other tokens apply
     * their dp radius when positive, and blank does nothing.
     */
    public final void applyIconRadius(YogaIconView imageView, String radius) {
        if (radius != null && !StringsKt.isBlank(radius)) {
            if (StringsKt.startsWith(StringsKt.trim(radius).toString(), "full", true)) {
                imageView.makeCircular();
                return;
            }
            float dpToPx = dpToPx(resolveRadius(radius));
            if (dpToPx > 0.0f) {
                imageView.setCornerRadiusPx(dpToPx);
            }
        }
    }

    /**
     * Sets the view's own minimum size in dp; toLayoutParams separately folds min sizes into the
     * layout params.
     */
    public final void applyMinimumSize(View view, NodeStyle style) {
        Number minWidth = style.getMinWidth();
        if (minWidth != null) {
            view.setMinimumWidth(dpToPx(minWidth.intValue()));
        }
        Number minHeight = style.getMinHeight();
        if (minHeight != null) {
            view.setMinimumHeight(dpToPx(minHeight.intValue()));
        }
    }

    public final void applyMinSizeStyle(View view, NodeStyle style) {
        applyMinimumSize(view, style);
    }

    /**
     * center sets gravity 1 (CENTER_HORIZONTAL) with TEXT_ALIGNMENT_CENTER (4); end sets gravity
     * END with VIEW_END (6). Anything else is start, START gravity with VIEW_START (5), and is
     * logged unless null, blank or already starting with start.
     */
    public final void applyTextAlign(TextView textView, String align) {
        String lowerCase = align == null ? null : align.toLowerCase(Locale.ROOT);
        if ("center".equals(lowerCase)) {
            textView.setGravity(1);
            textView.setTextAlignment(4);
            return;
        }
        if ("end".equals(lowerCase)) {
            textView.setGravity(8388613);
            textView.setTextAlignment(6);
            return;
        }
        if (align != null && !StringsKt.isBlank(align) && !StringsKt.startsWith(align, "start", true)) {
            AppLogger.instance.logVerboseTagged(TAG, "Unknown textAlign token: " + align);
        }
        textView.setGravity(8388611);
        textView.setTextAlignment(5);
    }

    public final void bindTextChanges(AppCompatEditText textField, String fieldName, YogaWidgetAction textAction, WidgetEventHandler actionHandler) {
        // Wires debounced sends only when there is an action, a handler and a non-blank field
        // name.
        if (textAction != null && actionHandler != null && !StringsKt.isBlank(fieldName)) {
            // Main-looper handler, so sends run on the UI thread where the field's text is read.
            Handler handler = new Handler(Looper.getMainLooper());
            // Holds the currently scheduled send so it can be cancelled.
            Runnable[] pendingRunnable = new Runnable[1];
            Runnable runnable = () -> sendTextChange(actionHandler, textAction, fieldName, textField);
            // The watcher and the detach listener share pendingRunnable, so detaching the field
            // cancels a send still waiting.
            textField.addTextChangedListener(new DebouncedTextWatcher(pendingRunnable, runnable, handler));
            textField.addOnAttachStateChangeListener(new AttachStateListener(pendingRunnable, textField, handler));
        }
    }

    /**
     * Only card, box, row and column nodes carry a click action here; other types, or a null
     * action, get no listener.
     */
    public final void bindClickAction(View view, WidgetNode widget) {
        YogaWidgetAction clickAction;
        if (widget instanceof CardNode) {
            clickAction = ((CardNode) widget).getOnClickAction();
        } else if (widget instanceof BoxNode) {
            clickAction = ((BoxNode) widget).getOnClickAction();
        } else if (widget instanceof RowNode) {
            clickAction = ((RowNode) widget).getOnClickAction();
        } else if (widget instanceof ColNode) {
            clickAction = ((ColNode) widget).getOnClickAction();
        } else {
            clickAction = null;
        }
        if (clickAction == null) {
            return;
        }
        YogaWidgetAction action = clickAction;
        view.setOnClickListener(clicked -> sendClick(this, action, clicked));
    }

    /**
     * Badge: 12 sp centered (gravity 17) text in the badge color or TEXT_PRIMARY, on a GRAY_BASE
     * fill unless the style sets one, with a pill radius unless one is set and padding 3 across
     * and 0 down by default. Mask 4030451 replaces those four fields.
     */
    public final TextView buildLabel(BadgeNode badgeNode, int parentOrientation) {
        TextView textView = new TextView(this.context);
        textView.setLayoutParams(toLayoutParamsWithDefaults$default(this, badgeNode.getStyle(), parentOrientation, false, 4, null));
        textView.setText(badgeNode.getLabel());
        textView.setTextSize(2, 12.0f);
        textView.setGravity(17);
        textView.setTextColor(parseColor(badgeNode.getColor(), IconGlyphCatalog.TEXT_PRIMARY.getArgb()));
        NodeStyle style = badgeNode.getStyle();
        String backgroundColor = badgeNode.getStyle().getBackgroundColor();
        String str = backgroundColor == null ? IconGlyphCatalog.GRAY_BASE.getHex() : backgroundColor;
        String radius = badgeNode.getStyle().getRadius();
        String str2 = radius == null ? "full" : radius;
        Integer paddingHorizontal = badgeNode.getStyle().getPaddingHorizontal();
        int intValue2 = paddingHorizontal == null ? 3 : paddingHorizontal.intValue();
        Integer paddingVertical = badgeNode.getStyle().getPaddingVertical();
        int intValue3 = paddingVertical == null ? 0 : paddingVertical.intValue();
        NodeStyle copyDefault$default = NodeStyle.copy$default(style, null, null, Integer.valueOf(intValue2), Integer.valueOf(intValue3), null, null, null, null, null, null, null, null, null, null, null, str, null, str2, null, null, null, null, 4030451, null);
        applyBoxStyle(textView, copyDefault$default);
        return textView;
    }

    public final YogaButtonView buildButton(ButtonNode buttonNode, int parentOrientation, FormNode formContext) {
        // The size token resolves to a height in dp; when it resolves to null the style's own
        // height is used.
        Integer resolveSizeToken = resolveSizeToken(buttonNode.getSize());
        NodeStyle style = buttonNode.getStyle();
        Integer num = resolveSizeToken == null ? buttonNode.getStyle().getHeight() : resolveSizeToken;
        NodeStyle copyDefault$default = NodeStyle.copy$default(style, null, null, null, null, null, null, null, buttonNode.getStyle().getWidth(), num, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 4193407, null);
        String styleToken = buttonNode.getStyleToken();
        // styleToken is the base color for the variant, defaulting to primary; the variant
        // defaults to solid.
        String baseColorToken = StringsKt.trim(styleToken == null ? "primary" : styleToken).toString();
        String variant = buttonNode.getVariant();
        String variantToken = null;
        if (variant != null) {
            String lowerCase = StringsKt.trim(variant).toString().toLowerCase(Locale.ROOT);
            if (!StringsKt.isBlank(lowerCase)) {
                variantToken = lowerCase;
            }
        }
        if (variantToken == null) {
            variantToken = "solid";
        }
        NodeStyle applyButtonVariant = applyButtonVariant(variantToken, buttonNode.getStyle(), buttonNode.getPill(), "button_flat", baseColorToken);
        // Solid buttons get a white label and icon color; every other variant gets the primary
        // text color.
        int textColor = "solid".equals(variantToken) ? TextColorResolver.INSTANCE.getWhiteTextColor(this.context) : TextColorResolver.INSTANCE.getPrimaryTextColor(this.context);
        // An explicit style background overrides the variant's fill.
        String backgroundColor = buttonNode.getStyle().getBackgroundColor();
        String backgroundColorToken = null;
        if (backgroundColor != null) {
            String trimmed = StringsKt.trim(backgroundColor).toString();
            if (!StringsKt.isBlank(trimmed)) {
                backgroundColorToken = trimmed;
            }
        }
        if (backgroundColorToken == null) {
            backgroundColorToken = applyButtonVariant.getBackgroundColor();
        }
        String radius = buttonNode.getStyle().getRadius();
        // Same radius rule as applyButtonVariant: style radius, else full for a pill, else
        // button_flat.
        String shapeFull = radius == null ? buttonNode.getPill() ? "full" : "button_flat" : radius;
        Integer paddingHorizontal = buttonNode.getStyle().getPaddingHorizontal();
        int paddingX = paddingHorizontal == null ? 3 : paddingHorizontal.intValue();
        Integer paddingVertical = buttonNode.getStyle().getPaddingVertical();
        int paddingY = paddingVertical == null ? 0 : paddingVertical.intValue();
        Integer height = resolveSizeToken == null ? buttonNode.getStyle().getHeight() : resolveSizeToken;
        NodeStyle copyDefault$default2 = NodeStyle.copy$default(applyButtonVariant, null, null, Integer.valueOf(paddingX), Integer.valueOf(paddingY), null, null, null, null, height, null, null, null, null, null, null, backgroundColorToken, null, shapeFull, null, null, null, null, 4029683, null);
        // Icon side in dp from the icon size token, 20 when the token is unknown.
        Integer iconSize = IconTheme.INSTANCE.getIconSize(buttonNode.getIconSize());
        int iconSideDp = iconSize == null ? 20 : iconSize.intValue();
        // For a block button in a vertical parent, the sized style is copied once more with one
        // field reset (mask 3932159) before layout, and the width then becomes MATCH_PARENT.
        NodeStyle copyDefault$default3 = buttonNode.getBlock() && parentOrientation == 1
                ? NodeStyle.copy$default(copyDefault$default, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 3932159, null) : copyDefault$default;
        YogaButtonView yogaButtonView = new YogaButtonView(this.context);
        LinearLayout.LayoutParams layoutParamsWithDefaults$default = toLayoutParamsWithDefaults$default(this, copyDefault$default3, parentOrientation, false, 4, null);
        if (buttonNode.getBlock() && parentOrientation == 1 && layoutParamsWithDefaults$default != null) {
            layoutParamsWithDefaults$default.width = -1;
        }
        yogaButtonView.setLayoutParams(layoutParamsWithDefaults$default);
        yogaButtonView.setLabelBlockMode(buttonNode.getBlock());
        yogaButtonView.setIconSideDp(iconSideDp);
        yogaButtonView.getLabelView().setText(buttonNode.getLabel());
        yogaButtonView.getLabelView().setGravity(17);
        yogaButtonView.getLabelView().setTextSize(2, resolveTextSize("md", "Text"));
        yogaButtonView.getLabelView().setLineSpacing(0.0f, 1.2f);
        yogaButtonView.getLabelView().setTextColor(textColor);
        int dpToPx = dpToPx(iconSideDp);
        String iconStart = buttonNode.getIconStart();
        String iconStartName = iconStart != null && !StringsKt.isBlank(iconStart) ? iconStart : null;
        String iconEnd = buttonNode.getIconEnd();
        String iconEndName = iconEnd != null && !StringsKt.isBlank(iconEnd) ? iconEnd : null;
        // A missing icon is set GONE, so it takes no space.
        if (iconStartName != null) {
            yogaButtonView.getIconStartView().setVisibility(View.VISIBLE);
            // Icons load at the icon side in px and are tinted with the label color.
            loadIcon(yogaButtonView.getIconStartView(), iconStartName, dpToPx, textColor);
        } else {
            yogaButtonView.getIconStartView().setVisibility(View.GONE);
        }
        if (iconEndName != null) {
            yogaButtonView.getIconEndView().setVisibility(View.VISIBLE);
            loadIcon(yogaButtonView.getIconEndView(), iconEndName, dpToPx, textColor);
        } else {
            yogaButtonView.getIconEndView().setVisibility(View.GONE);
        }
        // The box style comes from the variant copy with padding, height, fill and radius,
        // separate from the style used for layout.
        applyBoxStyle(yogaButtonView, copyDefault$default2);
        // Clicks go through handleButtonAction with the form context captured at build time.
        yogaButtonView.setOnClickListener(view -> onButtonClick(this, buttonNode, formContext, view));
        return yogaButtonView;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
