package app.res;

import com.bridevan.ospark.R;

/** Play-state icons of the music effect list. Each field holds the value of the generated R. */
public final class DrawableRes {
    public static int idleIcon = R.drawable.idle_icon;
    public static int playingIcon = R.drawable.playing_icon;

    private DrawableRes() {
    }
}
