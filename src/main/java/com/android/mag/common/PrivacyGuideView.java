/*
 * Builds the guide in code: a full-screen LinearLayout centring a white card that holds a title, a
 * message and an agree button. show() adds it to a RelativeLayout at full size; tapping agree
 * detaches it and calls MainLauncher.onLauncherStarted, so the constructor's activity must be a
 * MainLauncher.
 */
package com.android.mag.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mag.main.MainLauncher;
import com.bridevan.launcher.R;

import app.launcher.DisplayUtils;

/**
 * The privacy guide shown over the whole home screen until the user agrees; agreeing removes it
 * and starts the launcher's own jobs (MainLauncher.onLauncherStarted).
 */
public class PrivacyGuideView extends LinearLayout {
    private final Activity activity;

    public PrivacyGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // A dimmed backdrop over the home screen that takes every touch, the guide in a card on it.
        setGravity(Gravity.CENTER);
        // ARGB: alpha 0x99 is 153 of 255, a black layer of about 60 percent opacity.
        setBackgroundColor(0x99000000);
        setClickable(true);
        // 24dp in pixels; it pads the card on every side, sets the card's side margins, and half
        // of it spaces the message from the title and the button.
        int padding = DisplayUtils.dpToPx(activity, 24f);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(R.string.privacy_guide_title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(20f);
        TextView message = new TextView(activity);
        message.setText(R.string.privacy_guide_message);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, padding / 2, 0, padding / 2);
        Button agree = new Button(activity);
        agree.setId(R.id.privacy_guide_agree);
        agree.setText(R.string.privacy_guide_agree);
        agree.setOnClickListener(v -> agree());
        card.addView(title);
        card.addView(message);
        card.addView(agree);
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(padding, 0, padding, 0);
        addView(card, cardParams);
    }

    /**
     * Added last at MATCH_PARENT, so it is drawn above the children the parent already holds.
     */
    public void show(RelativeLayout parent) {
        parent.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs show() to have run, so the parent is set, and the activity to be a MainLauncher;
     * otherwise the cast or the parent call throws.
     */
    private void agree() {
        ((ViewGroup) getParent()).removeView(this);
        ((MainLauncher) activity).onLauncherStarted();
    }
}
