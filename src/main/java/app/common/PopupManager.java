/*
 * Builds and shows the app's popups and a date picker. Most methods configure an XPopup.Builder
 * with dismiss behaviour, shadow, anchor and drag settings, then attach a custom content view,
 * hand it the caller's callbacks and show it. The date picker inflates a layout into a
 * BottomSheetDialog with three NumberPickers. Each wheel's value is a 0-based index into a list of
 * years, months or days, and updateDayPicker rebuilds the day wheel whenever the year or month
 * changes. No state is kept between calls: each call builds a new builder and content view, and
 * callbacks go straight to the popup views.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ResourceIds;
import app.ui.util.DateFormats;
import app.util2.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bridevan.ospark.common.bean.MusicEffectData;
import com.bridevan.ospark.ui.chat.view.AgentParamsMenuPopup;
import com.bridevan.ospark.ui.chat.view.DelMenuAttachPopup;
import com.bridevan.ospark.ui.chat.view.ImageStylePreviewPopup;
import com.bridevan.ospark.ui.chat.view.MusicEffectSinglePreviewPopup;
import com.bridevan.ospark.ui.chat.view.MusicPreviewPopup;
import com.bridevan.ospark.ui.chat.view.ProSubscriptionSuccessPopup;
import com.bridevan.ospark.ui.chat.view.ScheduleSettingMenuAttachPopup;
import com.bridevan.ospark.ui.chat.view.VideoEffectPreviewPopup;
import com.bridevan.ospark.ui.email.view.AttachTypeMenuPopup;
import com.shawnlin.numberpicker.NumberPicker;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

public final class PopupManager {
    /**
     * Singleton handle; every member is static, so the instance carries no state of its own.
     */
    public static final PopupManager INSTANCE = new PopupManager();

    /**
     * Modal popup with a dimmed backdrop that cannot be dragged away; a touch outside or the back
     * button dismisses it, and dismissListener is handed to the content view rather than to the
     * builder.
     */
    public static void showProSuccessPopup(Context context, Function0<Unit> dismissListener) {
        // isDestroyOnDismiss(true) lets XPopup release the popup once it closes, so each call
        // builds a fresh content view instead of reusing an old one.
        XPopup.Builder builder = new XPopup.Builder(context)
                .isDestroyOnDismiss(true);

        XPopup.Builder configured = builder
                .hasShadowBg(Boolean.TRUE)
                .enableDrag(false)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE);

        // The listener must be set on the content before asCustom/show so it is in place for the
        // first dismissal.
        ProSubscriptionSuccessPopup content = new ProSubscriptionSuccessPopup(context);
        content.setOnDismissListener(dismissListener);

        configured
                .asCustom(content)
                .show();
    }

    /**
     * Show chat parameter dropdown popup.
     *
     * @param context      Current context
     * @param anchorView   Anchor view
     * @param data         Display data
     * @param popupPosition Popup position
     * @param initialIndex Initial index
     * @param menuClick    Item click callback
     */
    public static void showAgentParamsMenu(
            Context context,
            View anchorView,
            List<String> data,
            PopupPosition popupPosition,
            int initialIndex,
            Function1<? super Integer, Unit> menuClick) {
        // Dropdown without a shadow, offset 5dp from the anchor on the requested side.
        // isRequestFocus(false) keeps focus on the window underneath. The click adapter drops the
        // item text and forwards only the tapped index to menuClick.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .atView(anchorView)
                .autoDismiss(Boolean.TRUE)
                .isRequestFocus(false)
                .enableDrag(true)
                .navigationBarColor(android.R.color.transparent)
                .popupPosition(popupPosition)
                .offsetY(ViewUtils.dpToPx(context, 5f))
                .animationDuration(200)
                .asCustom(new AgentParamsMenuPopup(context)
                        .setItems(data)
                        .setInitialIndex(initialIndex)
                        .setOnItemClickListener((i, s) -> menuClick.invoke(i)))
                .show();
    }

    /**
     * Show schedule delete dropdown popup.
     *
     * @param context      Current context
     * @param anchorView   Anchor view
     * @param position     Popup position
     * @param onDelClick   Delete click callback
     */
    public static void showScheduleDeleteMenu(
            Context context,
            View anchorView,
            PopupPosition position,
            Function0<Unit> onDelClick) {
        // Attach-style menu anchored to anchorView; unlike the parameter menus it dims the
        // background and disables drag, and closes on an outside touch or back press.
        XPopup.Builder builder = new XPopup.Builder(context)
                .isDestroyOnDismiss(true);

        XPopup.Builder built = builder.hasShadowBg(Boolean.TRUE)
                .atView(anchorView)
                .enableDrag(false)
                .popupPosition(position)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE);

        // onDelClick is the only action wired; the content view decides when to call it.
        ScheduleSettingMenuAttachPopup content = new ScheduleSettingMenuAttachPopup(context);
        content.setOnDeleteClick(onDelClick);

        built
                .asCustom(content)
                .show();
    }

    /**
     * Show video effect preview popup.
     * @param context Context
     * @param effectList total list of effects
     * @param initialPosition initial position
     */
    public static void showVideoEffectPreview(Context context, List effectList, int initialPosition, Function1 onApplyClick) {
        // effectList and onApplyClick are raw types passed unchecked to the popup, and
        // initialPosition goes through as given, not clamped as in showMusicEffectPreview.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .navigationBarColor(android.R.color.transparent)
                .enableDrag(true)
                .asCustom(new VideoEffectPreviewPopup(context, effectList, initialPosition, onApplyClick))
                .show();
    }

    /**
     * Thin delegate to DateFormats; showDatePicker treats a null result as "no usable date" and
     * falls back to today.
     */
    public static LocalDate parseDate(String dateString) {
        return DateFormats.INSTANCE.parseDate(dateString);
    }

    /**
     * Show email attachment type dropdown popup.
     *
     * @param context        Current context
     * @param anchorView     Anchor view
     * @param onAlbumsClick  The callback for clicking the Albums option
     * @param onFilesClick   The callback for clicking the Files option
     */
    public static void showAttachTypeMenu(
            Context context,
            View anchorView,
            Function0<Unit> onAlbumsClick,
            Function0<Unit> onFilesClick) {
        // Position is fixed to Bottom, so the menu opens below anchorView with a 5dp gap.
        XPopup.Builder builder = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .atView(anchorView)
                .popupPosition(PopupPosition.Bottom)
                .offsetY(ViewUtils.dpToPx(context, 5f))
                .animationDuration(200)
                .navigationBarColor(android.R.color.transparent)
                .enableDrag(true);

        // Each option gets its own callback; both are set before the popup is shown.
        AttachTypeMenuPopup content = new AttachTypeMenuPopup(context);
        content.setOnAlbumsClick(onAlbumsClick);
        content.setOnFilesClick(onFilesClick);

        builder.asCustom(content)
                .show();
    }

    /**
     * Render a delete popup at a specified screen coordinate.
     */
    public static void showDeleteMenuAt(Context context, PointF point, Function0<Unit> onDelClick) {
        // atPoint places the popup at a screen coordinate instead of next to a view, which suits a
        // long-press location; isLightStatusBar(true) asks for dark status-bar icons while it is
        // open.
        XPopup.Builder builder = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .isLightStatusBar(true)
                .atPoint(point);

        DelMenuAttachPopup content = new DelMenuAttachPopup(context);
        content.setOnDeleteClick(onDelClick);

        builder.asCustom(content)
                .show();
    }

    /**
     * Bottom-sheet date picker with year, month and day wheels.
     * Years range from 1900 to 2100; the day range follows the selected year and month
     * and keeps the selected day where it still fits.
     *
     * @param context      Context; nothing is shown unless it is an Activity
     * @param initialIsoDate Currently selected date; use current date if null or unparseable
     * @param onPicked     Callback after confirmation
     */
    public static void showDatePicker(
            Context context,
            String initialIsoDate,
            Function1<? super LocalDate, Unit> onPicked) {
        // A BottomSheetDialog needs an Activity here; for any other Context the method returns
        // silently and onPicked is never invoked.
        Activity activity = (context instanceof Activity) ? (Activity) context : null;
        if (activity == null) return;

        LocalDate parsed = parseDate(initialIsoDate);
        // A null parse result, e.g. from an unreadable string, falls back to the current date.
        LocalDate today = parsed != null ? parsed : LocalDate.now();
        LocalDate minDate = LocalDate.of(1900, 1, 1);
        LocalDate maxDate = LocalDate.of(2100, 12, 31);
        // Clamps the start date into the supported range, e.g. 2150-06-01 becomes 2100-12-31 and
        // 1850-01-01 becomes 1900-01-01.
        LocalDate safeInitial = RangesKt.coerceIn(today, minDate, maxDate);

        // Inflated with a null parent because the dialog becomes the owner through setContentView.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_date_picker, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);

        NumberPicker npYear = view.findViewById(ResourceIds.np_year);
        NumberPicker npMonth = view.findViewById(ResourceIds.np_month);
        NumberPicker npDay = view.findViewById(ResourceIds.np_day);
        TextView tvCancel = view.findViewById(ResourceIds.tv_cancel);
        TextView tvConfirm = view.findViewById(ResourceIds.tv_confirm);

        // IntRange is inclusive, so years holds 201 entries (1900..2100) at indexes 0..200.
        List<Integer> years = CollectionsKt.toList(new IntRange(minDate.getYear(), maxDate.getYear()));
        List<Integer> months = CollectionsKt.toList(new IntRange(1, 12));

        // The wheel's values are list indexes, not years; the displayed labels map each index back
        // to its year text.
        npYear.setMinValue(0);
        npYear.setMaxValue(CollectionsKt.getLastIndex(years));

        // Builds one label per year in order, so label i always matches years.get(i).
        Collection<String> yearLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(years, 10));
        Iterator<Integer> yearIterator = years.iterator();
        while (yearIterator.hasNext()) {
            int y = yearIterator.next();
            yearLabels.add(String.valueOf(y));
        }
        npYear.setDisplayedValues((String[]) yearLabels.toArray(new String[0]));

        // Index of the start year, e.g. 2024 - 1900 = 124; the clamp keeps it inside 0..200 even
        // though safeInitial is already in range.
        int initYearIndex = safeInitial.getYear() - minDate.getYear();
        int initYearValue = RangesKt.coerceIn(initYearIndex, 0, CollectionsKt.getLastIndex(years));
        npYear.setValue(initYearValue);
        // Wrapping is off so scrolling past 2100 does not jump back to 1900.
        npYear.setWrapSelectorWheel(false);

        npMonth.setMinValue(0);
        npMonth.setMaxValue(CollectionsKt.getLastIndex(months));
        Collection<String> monthLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(months, 10));
        Iterator<Integer> monthIterator = months.iterator();
        while (monthIterator.hasNext()) {
            int m = monthIterator.next();
            monthLabels.add(String.valueOf(m));
        }

        npMonth.setDisplayedValues((String[]) monthLabels.toArray(new String[0]));

        // Example: March gives month value 3 and index 2.
        int initMonthIndex = safeInitial.getMonthValue() - 1; // convert to 0-based
        int initMonthValue = RangesKt.coerceIn(initMonthIndex, 0, CollectionsKt.getLastIndex(months));
        npMonth.setValue(initMonthValue);
        npMonth.setWrapSelectorWheel(false);

        // The day wheel must get the start year and month's length before its value is set below;
        // otherwise the day would be placed against a stale range.
        updateDayPicker(years, npYear, months, npMonth, npDay);

        // Example: the 31st gives index 30. The cap against the new maximum keeps the index inside
        // the month; a valid safeInitial always fits.
        int initDayIndex = safeInitial.getDayOfMonth() - 1;
        int initDayValue = RangesKt.coerceAtMost(initDayIndex, npDay.getMaxValue());
        npDay.setValue(initDayValue);

        // Only year and month changes reshape the day wheel; moving the day wheel itself needs no
        // listener.
        npYear.setOnValueChangedListener((p, oldVal, newVal) ->
                updateDayPicker(years, npYear, months, npMonth, npDay));
        npMonth.setOnValueChangedListener((p, oldVal, newVal) ->
                updateDayPicker(years, npYear, months, npMonth, npDay));

        // Cancel just closes the sheet without calling onPicked.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            // Converts indexes back to a date: years.get(124) is 2024, months.get(2) is 3, and day
            // index 30 becomes day 31. LocalDate.of cannot fail here because the day wheel's
            // maximum is always the month length minus one.
            int year = years.get(npYear.getValue());
            int month = months.get(npMonth.getValue());
            int day = npDay.getValue() + 1;
            LocalDate picked = LocalDate.of(year, month, day);
            // The callback runs before the dialog is dismissed.
            onPicked.invoke(picked);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Rebuilds the day wheel for the year and month currently selected on the other two wheels. It
     * keeps the chosen day when it still exists and otherwise moves to the last day. Example:
     * February 2024 gives 29 days, indexes 0..28.
     */
    public static void updateDayPicker(List<Integer> years, NumberPicker npYear, List<Integer> months, NumberPicker npMonth, NumberPicker npDay) {
        int year = years.get(npYear.getValue());
        int month = months.get(npMonth.getValue());

        YearMonth ym = YearMonth.of(year, month);
        // lengthOfMonth accounts for leap years, e.g. 29 for 2024-02 and 28 for 2023-02.
        int daysInMonth = ym.lengthOfMonth();

        List<Integer> days = CollectionsKt.toList(new IntRange(1, daysInMonth));
        // Read before the range changes, so the check below sees the day the user actually had
        // selected.
        int oldDayValue = npDay.getValue();
        // Clearing the labels first stops the old array from being used while the range changes,
        // e.g. 28 February labels while the maximum grows to 30 for a 31-day month.
        npDay.setDisplayedValues(null);

        // Last valid index, i.e. daysInMonth - 1.
        int newMaxDay = CollectionsKt.getLastIndex(days);
        npDay.setMinValue(0);
        npDay.setMaxValue(newMaxDay);

        Collection<String> dayLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(days, 10));
        Iterator<Integer> dayIterator = days.iterator();
        while (dayIterator.hasNext()) {
            int d = dayIterator.next();
            dayLabels.add(String.valueOf(d));
        }
        // New labels are set after min and max, so there is exactly one label for each index
        // 0..newMaxDay.
        npDay.setDisplayedValues((String[]) dayLabels.toArray(new String[0]));
        npDay.setWrapSelectorWheel(false);

        int targetDayValue;
        // An index past the new month moves to its last day, e.g. January 31 (index 30) switched
        // to February 2023 becomes index 27, the 28th.
        if (oldDayValue < 0 || oldDayValue > newMaxDay) {
            targetDayValue = newMaxDay;          // invalid value -> use max
        } else {
            targetDayValue = oldDayValue;        // keep original
        }

        npDay.setValue(targetDayValue);
    }

    /**
     * Display image-style preview.
     */
    public static void showImageStylePreview(
            Context context,
            String name,
            String prompt,
            String url,
            Function1<? super String, Unit> onRecreate,
            Function0<Unit> onGenerateWithAI,
            boolean isImageGenerated,
            Function0<Unit> onDismissListener) {
        // Pass-through: every argument goes unchanged to the preview content; the builder only
        // adds a dimmed, draggable sheet with a transparent navigation bar.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .enableDrag(true)
                .navigationBarColor(android.R.color.transparent)
                .asCustom(new ImageStylePreviewPopup(context, name, prompt, url,
                        onRecreate, onGenerateWithAI, isImageGenerated, onDismissListener))
                .show();
    }

    /**
     * Display music effect preview popup.
     * @param context Context
     * @param effectList total list of music effects
     * @param initialPosition initial position, clamped to the list
     * @param onApplyClick Apply callback
     */
    public static void showMusicEffectPreview(Context context, List<? extends MusicEffectData> effectList, int initialPosition, Function1<? super MusicEffectData, Unit> onApplyClick) {
        // An empty list shows nothing and never calls onApplyClick.
        if (effectList.isEmpty()) return;
        // Clamps the start index into the list, e.g. 7 with 3 items gives 2 and -1 gives 0; only
        // that one item, not the list, reaches the popup.
        int index = RangesKt.coerceIn(initialPosition, 0, CollectionsKt.getLastIndex(effectList));
        MusicEffectData selected = effectList.get(index);
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .navigationBarColor(android.R.color.transparent)
                .enableDrag(true)
                .asCustom(new MusicEffectSinglePreviewPopup(context, selected, onApplyClick))
                .show();
    }

    /**
     * Display music preview popup.
     * @param context Context
     * @param title Audio title
     * @param coverImageUrl Music cover URL
     * @param audioUrl Audio URL
     * @param prompt Music prompt
     * @param onRecreate Recreate music callback
     * @param onDismiss Dismiss callback
     * @param isAudioGenerated Whether audio is generated
     */
    public static void showMusicPreview(
            Context context,
            String title,
            String coverImageUrl,
            String audioUrl,
            String prompt,
            Function1<? super String, Unit> onRecreate,
            Function0<Unit> onDismiss,
            boolean isAudioGenerated) {
        // Same builder settings as the image preview, with all music fields and both callbacks
        // passed through to the content view.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .navigationBarColor(android.R.color.transparent)
                .enableDrag(true)
                .asCustom(new MusicPreviewPopup(context, title, coverImageUrl, audioUrl, prompt,
                        onRecreate, onDismiss, isAudioGenerated))
                .show();
    }

    /**
     * This works like showAgentParamsMenu, with an explicit width and a capped height. The width
     * is used for both popupWidth and maxWidth.
     */
    public static void showAgentParamsMenuWithSize(
            Context context,
            View anchorView,
            List<String> data,
            Integer popupWidth,
            Integer popupHeight,
            PopupPosition popupPosition,
            int initialIndex,
            Function1<? super Integer, Unit> menuClick) {
        // Use given width, otherwise default to anchorView width
        int widthPx = popupWidth != null ? popupWidth : anchorView.getWidth();
        // Default height 250dp; a given height is capped at 250dp
        int defaultHeightPx = ViewUtils.dpToPx(context, 250f);
        // popupHeight is in pixels and is compared with 250dp converted to pixels; at density 3
        // the cap is 750, so 400 stays 400 and 1000 becomes 750.
        int popupHeightPx = popupHeight != null
                ? Math.min(popupHeight, defaultHeightPx)
                : defaultHeightPx;

        // The same width goes to popupWidth and maxWidth, fixing the menu width; a null popupWidth
        // falls back to anchorView's current width.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .atView(anchorView)
                .popupWidth(widthPx)
                .autoDismiss(Boolean.TRUE)
                .isRequestFocus(false)
                .enableDrag(true)
                .navigationBarColor(android.R.color.transparent)
                .popupPosition(popupPosition)
                .offsetY(ViewUtils.dpToPx(context, 5f))
                .maxWidth(widthPx)
                .maxHeight(popupHeightPx)
                .animationDuration(200)
                .asCustom(new AgentParamsMenuPopup(context)
                        .setItems(data)
                        .setInitialIndex(initialIndex)
                        .setOnItemClickListener((i, s) -> menuClick.invoke(i)))
                .show();
    }

    /**
     * Same sizing rules as showAgentParamsMenuWithSize, but each item also gets a ratio icon
     * looked up by its text. Unlike that method, autoDismiss is not set here, so the builder's
     * default applies.
     */
    public static void showAgentParamsMenuWithRatios(
            Context context,
            View anchorView,
            List<String> data,
            Integer popupWidth,
            Integer popupHeight,
            PopupPosition popupPosition,
            int initialIndex,
            Function1<? super Integer, Unit> menuClick) {
        // Aspect ratio to icon mapping table
        Map<String, Integer> ratioToIconRes = MapsKt.mapOf(
                TuplesKt.to("1:1", DrawableIds.ic_ratio_1_1),
                TuplesKt.to("4:3", DrawableIds.ic_ratio_4_3),
                TuplesKt.to("3:4", DrawableIds.ic_ratio_3_4),
                TuplesKt.to("16:9", DrawableIds.ic_ratio_16_9),
                TuplesKt.to("9:16", DrawableIds.ic_ratio_9_16),
                TuplesKt.to("3:2", DrawableIds.ic_ratio_3_2),
                TuplesKt.to("2:3", DrawableIds.ic_ratio_2_3),
                TuplesKt.to("5:4", DrawableIds.ic_ratio_5_4),
                TuplesKt.to("4:5", DrawableIds.ic_ratio_4_5)
        );

        // Use given width, otherwise default to anchorView width
        int widthPx = popupWidth != null ? popupWidth : anchorView.getWidth();
        // Default height 250dp; a given height is capped at 250dp
        int defaultHeightPx = ViewUtils.dpToPx(context, 250f);
        // Same cap as in showAgentParamsMenuWithSize, e.g. a given 1000px becomes 750px at density
        // 3.
        int finalHeightPx = popupHeight != null
                ? Math.min(popupHeight, defaultHeightPx)
                : defaultHeightPx;

        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .atView(anchorView)
                .popupWidth(widthPx)
                .popupPosition(popupPosition)
                .offsetY(ViewUtils.dpToPx(context, 5f))
                .maxWidth(widthPx)
                .isRequestFocus(false)
                .maxHeight(finalHeightPx)
                .animationDuration(200)
                .enableDrag(true)
                .navigationBarColor(android.R.color.transparent)
                .asCustom(new AgentParamsMenuPopup(context)
                        .setItems(data)
                        .setInitialIndex(initialIndex)
                        .setIconResMap(ratioToIconRes)
                        .setDefaultIcon(DrawableIds.ic_ratio_1_1) // default to 1:1 icon
                        .setOnItemClickListener((i, s) -> menuClick.invoke(i)))
                .show();
    }

    /**
     * A list of texts attached below or above anchorView, with the row at selectedIndex
     * highlighted (-1: none); a tap hands the row's index to onItemSelected.
     */
    public static void showListPopup(
            Context context,
            View anchorView,
            List<String> items,
            PopupPosition position,
            int selectedIndex,
            Function1<? super Integer, Unit> onItemSelected) {
        // Plain variant of the parameter menu, with no width or height limits, transparent
        // navigation bar or drag setting.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.FALSE)
                .atView(anchorView)
                .popupPosition(position)
                .offsetY(ViewUtils.dpToPx(context, 5f))
                .animationDuration(200)
                .asCustom(new AgentParamsMenuPopup(context)
                        .setItems(items)
                        .setInitialIndex(selectedIndex)
                        .setOnItemClickListener((i, s) -> onItemSelected.invoke(i)))
                .show();
    }
}
