package com.bridevan.ospark.ui.floating;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.bridevan.ospark.databinding.ViewAiCapsuleBinding;
import com.lzf.easyfloat.data.FloatConfig;

import app.core.AppPreferences;
import floatwindow2.FloatManager;
import floatwindow2.FloatWindow;

/**
 * The floating "Ask AI" capsule over every app (an overlay window through FloatManager). It can be
 * dragged and settles on the nearer screen edge, where it is kept (AppPreferences); a tap opens the
 * screen assistant (AiCapsuleActivity).
 */
public final class AiCapsuleLauncher {
    public static final String TAG = "ai_capsule";

    private AiCapsuleLauncher() {
    }

    /** Shows the capsule where it was last left; does nothing while it is showing. */
    public static void show(Activity activity) {
        Context context = activity.getApplicationContext();
        if (FloatManager.instance.getFloatView(TAG) != null) {
            return;
        }
        ViewAiCapsuleBinding binding = ViewAiCapsuleBinding.inflate(LayoutInflater.from(context));
        AppPreferences preferences = AppPreferences.getInstance(context);
        boolean left = preferences.isAiCapsuleEdgeLeft();
        int y = preferences.getAiCapsuleY();
        if (y < 0) {
            y = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        }
        FloatConfig config = new FloatConfig();
        config.setFloatTag(TAG);
        config.setLayoutView(binding.getRoot());
        config.setLocation(edgeX(binding, left), y);
        binding.getRoot().setOnTouchListener(new CapsuleTouch(binding));
        FloatManager.instance.addFloat(context, config);
    }

    /** Puts the text on the side facing the screen and gives the x that docks the capsule on that edge. */
    static int edgeX(ViewAiCapsuleBinding binding, boolean left) {
        binding.tvAskAiRight.setVisibility(left ? View.VISIBLE : View.GONE);
        binding.tvAskAiLeft.setVisibility(left ? View.GONE : View.VISIBLE);
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return left ? 0 : root.getResources().getDisplayMetrics().widthPixels - root.getMeasuredWidth();
    }

    /** Drags the capsule; a release docks it on the nearer edge, a touch without a drag taps it. */
    static final class CapsuleTouch implements View.OnTouchListener {
        private final ViewAiCapsuleBinding binding;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        CapsuleTouch(ViewAiCapsuleBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            FloatWindow window = FloatManager.instance.getFloatView(TAG);
            if (window == null) {
                return false;
            }
            WindowManager.LayoutParams params = window.getParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        window.getWindowManager().updateViewLayout(view, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        AiScreenService.openAssistant(view.getContext());
                        return true;
                    }
                    boolean left = params.x + view.getWidth() / 2 < view.getResources().getDisplayMetrics().widthPixels / 2;
                    params.x = edgeX(binding, left);
                    window.getWindowManager().updateViewLayout(view, params);
                    AppPreferences.getInstance(view.getContext()).setAiCapsulePosition(left, params.y);
                    return true;
                default:
                    return false;
            }
        }
    }
}
