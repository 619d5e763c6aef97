/*
 * Exposes R.id.action_button_text through a public static field that code can reassign.
 */
package app.ui2;

import com.bridevan.ospark.R;

/**
 * 资源ID
 */
public abstract class ResIdHolderOne {
    public static int id = R.id.action_button_text;
}
