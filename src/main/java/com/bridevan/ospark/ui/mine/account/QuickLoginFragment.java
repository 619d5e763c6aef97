/*
 * Shows a bottom-sheet dialog with four option controls, a close button and links to the terms of
 * use and the privacy policy, and reports the user's choice through a QuickLoginListener supplied
 * by the host. onCreateView inflates the layout, looks up seven views and sends all their clicks
 * to one shared listener, which picks the action by comparing the clicked view against the stored
 * fields. An option tap sets dismissedByAction, dismisses the sheet and calls the matching
 * listener method. The close button and any other dismissal leave the flag false, so onDismiss
 * reports them through onDismissed and then clears the flag.
 */
package com.bridevan.ospark.ui.mine.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bridevan.ospark.web.YSWebviewActivity;

import app.ids.LayoutIds;
import app.ids.ResourceIds;
import app.ids.StyleRes;

import app.core.AppConstants;

public class QuickLoginFragment extends BottomSheetDialogFragment {

    /**
     * Callback contract for the host: the four option methods are called after dismiss() is
     * requested by a tap, and onDismissed covers every dismissal that did not come from an option.
     */
    public interface QuickLoginListener {
        void onFirstOption();
        void onThirdOption();
        void onFourthOption();
        void onFifthOption();
        void onDismissed();
    }

    /**
     * Stays null until setListener is called; every callback site checks for null, so a tap with
     * no listener only dismisses the sheet.
     */
    public QuickLoginListener listener = null;
    /**
     * Separates dismissals caused by an option tap from all others, so that onDismiss does not
     * also report onDismissed for a tap the host already received.
     */
    public boolean dismissedByAction = false;
    public RelativeLayout thirdOptionRow, fourthOptionRow, fifthOptionRow;
    public TextView firstOptionText, termsLink, privacyLink;
    public ImageView closeButton;

    /**
     * Matches the clicked view by identity against the fields filled in onCreateView, so those
     * fields must be set before any click arrives; a view that matches none of them does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing leaves dismissedByAction false, so onDismiss reports this through
            // onDismissed.
            if (v == closeButton) {
                dismiss();
            } else if (v == termsLink) {
                // Opens the in-app web view with the terms URL under the extra key "url"; the
                // sheet stays open behind it.
                Intent intent = new Intent(getContext(), YSWebviewActivity.class);
                intent.putExtra("url", AppConstants.termsOfUseUrl);
                startActivity(intent);
            } else if (v == privacyLink) {
                Intent intent = new Intent(getContext(), YSWebviewActivity.class);
                intent.putExtra("url", AppConstants.privacyPolicyUrl);
                startActivity(intent);
            } else if (v == firstOptionText) {
                // The flag must be set before dismiss() so that onDismiss, whenever it runs, sees
                // the tap and skips onDismissed.
                dismissedByAction = true;
                dismiss();
                if (listener != null) {
                    listener.onFirstOption();
                }
            } else if (v == fifthOptionRow) {
                dismissedByAction = true;
                dismiss();
                if (listener != null) {
                    listener.onFifthOption();
                }
            } else if (v == thirdOptionRow) {
                dismissedByAction = true;
                dismiss();
                if (listener != null) {
                    listener.onThirdOption();
                }
            } else if (v == fourthOptionRow) {
                dismissedByAction = true;
                dismiss();
                if (listener != null) {
                    listener.onFourthOption();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentQuickLogin, container, false);

        // The lookups are used without null checks, so the layout must contain all seven ids, or
        // setting the listeners below throws.
        fifthOptionRow = view.findViewById(ResourceIds.fifthOptionRow);
        thirdOptionRow = view.findViewById(ResourceIds.thirdOptionRow);
        fourthOptionRow = view.findViewById(ResourceIds.fourthOptionRow);
        firstOptionText = view.findViewById(ResourceIds.firstOptionText);
        termsLink = view.findViewById(ResourceIds.termsLink);
        privacyLink = view.findViewById(ResourceIds.privacyLink);
        closeButton = view.findViewById(ResourceIds.closeButton);

        fifthOptionRow.setOnClickListener(clickListener);
        thirdOptionRow.setOnClickListener(clickListener);
        fourthOptionRow.setOnClickListener(clickListener);
        firstOptionText.setOnClickListener(clickListener);
        termsLink.setOnClickListener(clickListener);
        privacyLink.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // Rewraps the text the layout supplied in a SpannableString underlined over its full
        // length; the two links below get the same treatment.
        SpannableString content = new SpannableString(firstOptionText.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        firstOptionText.setText(content);

        SpannableString termsLinkContent = new SpannableString(termsLink.getText());
        termsLinkContent.setSpan(new UnderlineSpan(), 0, termsLinkContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        termsLink.setText(termsLinkContent);

        SpannableString privacyLinkContent = new SpannableString(privacyLink.getText());
        privacyLinkContent.setSpan(new UnderlineSpan(), 0, privacyLinkContent.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacyLink.setText(privacyLinkContent);

        return view;
    }

    @Override
    public int getTheme() {
        // Supplies the sheet's style resource, which the base dialog fragment applies when it
        // builds the dialog.
        return StyleRes.bottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class builds the bottom-sheet dialog, and the window adjustments below are
        // skipped when it has no window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Opaque navigation bar and a transparent window background
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first so its normal dismissal handling completes before the host is
        // told.
        super.onDismiss(dialog);
        if (!dismissedByAction && listener != null) {
            listener.onDismissed();
        }
        // The flag is reset on every path, so the next dismissal of this fragment is treated as
        // not caused by an option unless a new tap sets it again.
        dismissedByAction = false;
    }

    /**
     * The listener is read when a click or a dismissal happens, so it can be set before or after
     * the sheet is shown.
     */
    public void setListener(QuickLoginListener listener) {
        this.listener = listener;
    }
}
