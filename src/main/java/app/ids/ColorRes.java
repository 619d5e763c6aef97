/*
 * Static int fields copied from R.color when the class is first loaded, so the code reads colours
 * through these names instead of the generated ones. The fields are not final, so they are not
 * compile-time constants. Java therefore cannot use them as switch labels, and assigning one
 * changes the colour that every later reader gets.
 */
package app.ids;

import com.bridevan.ospark.R;

/** Colour resources, named as the code reads them. Each field holds the value of the generated R. */
public final class ColorRes {
    public static int background_highlight = R.color.background_highlight;
    public static int background_normal = R.color.background_normal;
    public static int card_button_text = R.color.card_button_text;
    /**
     * LINK, in upper case, and the snake_case names sit beside camelCase ones. Each field maps to
     * a differently named colour, and no two fields share one.
     */
    public static int LINK = R.color.link;
    public static int optionText = R.color.option_text;
    public static int overlay = R.color.overlay;
    public static int quickActionText = R.color.quick_action_text;
    public static int selectedStroke = R.color.selected_stroke;
    public static int statusEnabled = R.color.status_enabled;
    public static int stepDone = R.color.step_done;
    public static int stepPending = R.color.step_pending;
    public static int text_highlight = R.color.text_highlight;
    public static int text_normal = R.color.text_normal;
    public static int text_original = R.color.text_original;
    public static int textDay = R.color.text_day;
    public static int textOnToday = R.color.text_on_today;
    public static int textOtherMonth = R.color.text_other_month;
    public static int textPrimary = R.color.text_primary;
    public static int textReadStrong = R.color.text_read_strong;
    public static int textReadWeak = R.color.text_read_weak;
    public static int textUnreadStrong = R.color.text_unread_strong;
    public static int textUnreadWeak = R.color.text_unread_weak;
    public static int titleColor = R.color.title_color;
    public static int titleText = R.color.title_text;
    public static int todoListItemContent = R.color.todo_list_item_content;
    public static int translate_block_bg = R.color.translate_block_bg;
    public static int translate_block_text = R.color.translate_block_text;

    /**
     * Private constructor: the class only carries fields and is never instantiated.
     */
    private ColorRes() {
    }
}
