/*
 * Starts the app's launcher activity under Robolectric as a device would and saves rough pictures
 * of what it shows. start brings up the in-process backend, installs a few apps through
 * LauncherTestSupport, then resolves and builds the package's MAIN/LAUNCHER activity. It snapshots
 * the window, and if a visible "Agree" text is found it clicks it and draws the home screen too.
 * snapshot paints a white canvas and hands the view tree to draw, which recurses from the root and
 * offsets each child by its parent's position and scroll. colorOf gives draw a fill only for
 * solid-colour drawables.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import com.android.mag.main.LauncherTestSupport;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the program (README "Start"): Robolectric has created the application the
 * manifest names (pointed at the backend stand-in, started in-process); this starts the manifest's HOME/LAUNCHER activity as Android would, then draws what the
 * window shows into target/start-screen.png (and, after agreeing to a first run's privacy guide, target/home-screen.png) (a plain drawing of the view tree: backgrounds, images as boxes,
 * texts) and prints its texts. Run: mvn -B -o -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + Backend.ensureStarted());
        // A device has apps installed for the home screen to show.
        String[][] apps = {{"com.android.chrome", "Chrome"}, {"com.android.settings", "Settings"}, {"com.spotify.music", "Spotify"},
                {"com.instagram.android", "Instagram"}, {"com.twitter.android", "X"}, {"com.example.notes", "Notes"}};
        for (String[] app : apps) LauncherTestSupport.installApp(app[0], app[1]);
        // setPackage limits the query to this app's own activities, so the apps installed above
        // never match.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest declares no LAUNCHER activity");
        // With several matches the first is used.
        String name = found.get(0).activityInfo.name;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName() + ", activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the Intent explicit for the resolved activity while keeping its
        // action and category.
        Activity activity = Robolectric.buildActivity(cls, intent.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        snapshot(root, "target/start-screen.png");
        // On a first run the privacy guide stands over the home screen: agree, as the user would, and draw the home screen.
        View agree = find(root, "Agree");
        if (agree != null) {
            agree.performClick();
            LauncherTestSupport.settle();
            snapshot(root, "target/home-screen.png");
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches too; isShown also requires
        // every ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void snapshot(View root, String path) throws Exception {
        // BufferedImage rejects a zero width or height, which an unmeasured root would give, so at
        // least 1×1 is drawn.
        BufferedImage image = new BufferedImage(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(g, root, 0, 0);
        File png = new File(path);
        ImageIO.write(image, "png", png);
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + image.getWidth() + "x" + image.getHeight() + ")");
    }

    private static void draw(Graphics2D g, View view, int left, int top) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Positions accumulate: a child with left 20 inside a parent drawn at x 100 lands at x
        // 120.
        int x = left + view.getLeft(), y = top + view.getTop();
        Integer fill = colorOf(view.getBackground());
        if (fill != null) {
            g.setColor(new Color(fill, true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            Integer image = colorOf(((ImageView) view).getDrawable());
            // The outline is inset by one pixel to stay inside the view; grey stands for any image
            // that is not a single colour.
            g.setColor(image != null ? new Color(image, true) : Color.LIGHT_GRAY);
            g.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // Index 1 is the top compound drawable.
            Drawable icon = text.getCompoundDrawables()[1];
            if (icon != null) {
                g.setColor(Color.LIGHT_GRAY);
                // Centred over the text: in a 200-pixel view a 48-pixel icon starts 76 pixels in.
                g.fillRoundRect(x + (view.getWidth() - icon.getBounds().width()) / 2, y + text.getPaddingTop(), icon.getBounds().width(), icon.getBounds().height(), 12, 12);
            }
            System.out.println("Text: " + text.getText());
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(text.getTextSize()));
            // The baseline is approximated as top padding plus text size.
            g.drawString(text.getText().toString(), x + text.getPaddingLeft(), y + text.getPaddingTop() + (int) text.getTextSize());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Scroll offsets are subtracted so scrolled content is drawn where it shows.
            for (int i = 0; i < group.getChildCount(); i++) draw(g, group.getChildAt(i), x - view.getScrollX(), y - view.getScrollY());
        }
    }

    private static Integer colorOf(Drawable d) {
        if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
        // getColor is null for a gradient or an unset fill, so only solid fills count.
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
            return ((GradientDrawable) d).getColor().getDefaultColor();
        }
        return null;
    }
}
