/*
 * Stand-in for YSImageView of the maker's own image library (cn.framework.common.imageloader),
 * which no registry serves. The app uses it as a plain ImageView.
 */
package cn.framework.common.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class YSImageView extends AppCompatImageView {

    public YSImageView(Context context) {
        super(context);
    }

    public YSImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YSImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
