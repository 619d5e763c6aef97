/*
 * A text view for chat markdown. At construction it takes its text style from AppConfig and stores
 * an 8 dp padding value, and it records its own height after every layout.
 */
package com.bridevan.ospark.common.markdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import config.AppConfig;
import app.imageload.AppUtils;
import ui.image.loader.ImageLoadListener;

public class MarkDownTextViewInChat extends AppCompatTextView {

    public int lastHeight=0;

    public int textStyle= AppConfig.DEFAULT_TEXT_STYLE;
    /**
     * Holds 8 dp converted to pixels by initDefaults; this class does not apply it as view
     * padding.
     */
    public int padding;

    public MarkDownTextViewInChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public MarkDownTextViewInChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Both constructors call this, so textStyle is assigned the same constant its field
     * initializer already gave it.
     */
    private void initDefaults() {
        textStyle= AppConfig.DEFAULT_TEXT_STYLE;
        padding= AppUtils.dpToPx(getContext(),8);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // After each layout pass, lastHeight equals the view's current height.
        int height=getHeight();
        if(lastHeight!=height){
            lastHeight=height;
        }
    }

    public void setMarkDownText(String content) {
    }


    public void setMarkDownClickListener(ImageLoadListener clickListener) {
    }

    public void setMarkDownTextViewInChatListener(MarkDownTextViewInChatListener listener){

    }

    public interface MarkDownTextViewInChatListener {

    }
}
