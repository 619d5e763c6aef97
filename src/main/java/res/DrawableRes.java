package res;

import com.bridevan.ospark.R;

/** Step and status badges of the keyboard guide. Each field holds the value of the generated R. */
public final class DrawableRes {
    public static int proActive = R.drawable.pro_active;
    public static int proInactive = R.drawable.pro_inactive;
    public static int step1Pending = R.drawable.step1_pending;
    public static int step2Pending = R.drawable.step2_pending;
    public static int step3Pending = R.drawable.step3_pending;
    public static int stepDone = R.drawable.step_done;

    private DrawableRes() {
    }
}
