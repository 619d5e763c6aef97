/*
 * Plugin that puts one given MovementMethod on each TextView before its text is set, and marks the
 * builder's ClickablePlugin clickable during configuration.
 */
package app.ui;

import android.text.Spanned;
import android.text.method.MovementMethod;
import android.widget.TextView;

import plugin.PluginBase;
import plugin.PluginHost;

import core.ClickablePlugin;

public class MovementMethodPlugin extends PluginBase {
    public final MovementMethod movementMethod;

    public MovementMethodPlugin(MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }

    public static MovementMethodPlugin of(MovementMethod movementMethod) {
        return new MovementMethodPlugin(movementMethod);
    }

    @Override
    public void configure(PluginHost.Builder builder) {
        builder.get(ClickablePlugin.class).setClickable(true);
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        // Compares by reference, so a method that is already installed is not set again each time
        // text is set.
        if (textView.getMovementMethod() != movementMethod) {
            textView.setMovementMethod(movementMethod);
        }
    }
}
