package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载工具类
 * 封装 Glide 加载逻辑，简化调用
 */
public abstract class ImageLoader {

    /**
     * 同步获取图片文件（请勿在主线程调用）
     *
     * @param context 上下文
     * @param url     图片URL
     * @return 图片文件，失败返回 null
     */
    public static File getCachedFile(Context context, String url) {
        // Blocks until the download finishes.
        try {
            return Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            // Any failure, including interruption, gives null.
            return null;
        }
    }

    /**
     * 加载图片到 ImageView
     *
     * @param context  上下文
     * @param url      图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithOptions(context, url, imageView, 0, 0, 0, false, 0);
    }

    /**
     * 加载图片并设置占位图/错误图
     *
     * @param context     上下文
     * @param url         图片URL
     * @param imageView   目标 ImageView
     * @param placeholder 占位图资源ID
     * @param errorHolder 错误图资源ID
     */
    public static void loadImageWithSize(Context context, String url, ImageView imageView,
                                         int placeholder, int errorHolder) {
        // Passes no corner radius and does not override the size.
        loadImageWithOptions(context, url, imageView, placeholder, errorHolder, 0, false, 0);
    }

    /**
     * 加载图片，支持圆角或圆形
     *
     * @param context     上下文
     * @param url         图片URL
     * @param imageView   目标 ImageView
     * @param placeholder 占位图资源ID
     * @param errorHolder 错误图资源ID
     * @param radiusDp    圆角半径（dp），0表示不设置圆角
     * @param isCircle    是否圆形显示
     * @param overrideSize 重写尺寸（px），0表示不重写
     */
    public static void loadImageWithOptions(Context context, String url, ImageView imageView,
            int placeholder, int errorHolder, int radiusDp, boolean isCircle, int overrideSize) {
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(placeholder)
                .error(errorHolder)
                .centerCrop();

        // Requests a square of overrideSize × overrideSize pixels.
        if (overrideSize > 0) {
            requestOptions.override(overrideSize, overrideSize);
        }

        // When both options are set, circle wins over radius.
        if (isCircle) {
            requestOptions.transform(new CircleCrop());
        } else if (radiusDp > 0) {
            int radiusPx = AppUtils.dpToPx(context, radiusDp);
            // transform() replaces the earlier centerCrop(), so CenterCrop is listed again to crop
            // before rounding. For example, 8 dp at density 3.0 gives 24 px.
            requestOptions.transform(new CenterCrop(), new RoundedCorners(radiusPx));
        }

        Glide.with(context).load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
