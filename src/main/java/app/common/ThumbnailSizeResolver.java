/*
 * Works out the thumbnail size for an uploaded item: either a fixed 200dp square, or a box whose
 * longer side is 200dp and whose other side follows the image's aspect ratio. The original size is
 * parsed from a file name ending in "_<width>x<height>" before the extension. The url, the preview
 * url and the upload url are tried in that order. RawSize carries the parsed pixels and Size the
 * result; the other getters give 10dp and 48dp spacings and their sum with the thumbnail.
 */
package app.common;

import android.content.Context;

import com.bridevan.ospark.common.bean.UploadFileResultData;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;
import app.util2.ViewUtils;

public final class ThumbnailSizeResolver {
    public static final ThumbnailSizeResolver instance = new ThumbnailSizeResolver();

    //寻找缩略图尺寸
    public final Size resolveItemSize(Context context, UploadFileResultData item, boolean square) {
        if (square) {
            // Square mode skips parsing entirely and never reads item.
            int thumbnailSize = instance.getThumbnailSizePx(context);

            return new Size(thumbnailSize, thumbnailSize);
        }

        RawSize rawSize = parseItemSize(item);

        return instance.calculateThumbnailSize(context, rawSize);
    }

    public final RawSize parseItemSize(UploadFileResultData item) {
        // The first URL that parses wins; the result is null only when all three fail.
        RawSize rawSize = parseRawSize(item.getUrl());

        if (rawSize == null) {
            rawSize = parseRawSize(item.getPreviewUrl());

            if (rawSize == null) {
                rawSize = parseRawSize(item.getUploadUrl());
            }
        }

        return rawSize;
    }

    //寻找缩略图尺寸
    public final Size calculateThumbnailSize(Context context, RawSize rawSize) {
        int thumbnailSize = instance.getThumbnailSizePx(context);

        // An unknown original size falls back to the square.
        if (rawSize == null) {
            return new Size(thumbnailSize, thumbnailSize);
        } else {
            float width = rawSize.getWidth();
            float height = rawSize.getHeight();

            if (width >= height) {
                // The longer side gets the full thumbnail size and the other side is scaled in
                // float. For example, a 600px thumbnail with a 1080x720 image gives 600x400;
                // square images also take this branch. The scaled side is kept at least 1, so
                // extreme ratios never give zero.
                int scaledHeight = (int) (thumbnailSize * height / width);

                return new Size(thumbnailSize, RangesKt.coerceAtLeast(scaledHeight, 1));
            } else {
                int scaledWidth = (int) (thumbnailSize * width / height);

                return new Size(RangesKt.coerceAtLeast(scaledWidth, 1), thumbnailSize);
            }
        }
    }

    //原图大小
    public final RawSize parseRawSize(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        } else {
            // Strips the query, then keeps the text after the last '/'; if there is no '/', the
            // whole query-stripped value is kept. For example, "/img/photo_1080x720.jpg?v=2"
            // becomes "photo_1080x720.jpg".
            String fileName = StringsKt.substringAfterLast(StringsKt.substringBefore(value, '?', value), '/', StringsKt.substringBefore(value, '?', value));

            if (StringsKt.isBlank(fileName)) {
                return null;
            } else {
                if (StringsKt.contains(fileName, '.', false)) {
                    // Only the last dot is cut, so "photo_1080x720.jpg" becomes "photo_1080x720"
                    // and "a.b_10x20.png" becomes "a.b_10x20".
                    fileName = StringsKt.substringBeforeLast(fileName, '.', fileName);
                }

                // Searching back from the end finds the last underscore, so "my_photo_1080x720"
                // still yields "1080x720".
                int sepIndex = StringsKt.lastIndexOf(fileName, '_', fileName.length() - 1, false);

                // If there is no underscore, or it is the last character, there is no size token.
                if (sepIndex < 0 || sepIndex >= fileName.length() - 1) {
                    return null;
                } else {
                    String sizeToken = fileName.substring(sepIndex + 1);

                    // Splitting on x or X with no limit means "1080X720" works, but "10x20x30"
                    // gives three parts and is rejected.
                    List<String> parts = StringsKt.split(sizeToken, new char[]{'x', 'X'}, false, 0);

                    if (parts.size() != 2) {

                    } else {
                        Integer width = StringsKt.toIntOrNull((String) parts.get(0));

                        if (width != null) {
                            int w = width.intValue();
                            Integer height = StringsKt.toIntOrNull((String) parts.get(1));

                            if (height != null) {
                                int h = height.intValue();

                                // Non-numeric, zero or negative parts all give null.
                                return w > 0 && h > 0 ? new RawSize(w, h) : null;
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }

                    return null;
                }
            }
        }
    }

    //缩略图像素高度
    public final int getThumbnailSizePx(Context context) {
        return ViewUtils.dpToPx(context, 200.0f);
    }

    public final int getTitleHeight(Context context) {
        return ViewUtils.dpToPx(context, 48.0f);
    }

    /**
     * Pair of pixel dimensions read from a file name; parseRawSize builds it only when both sides
     * are positive, and equality and hash use both fields.
     */
    public static final class RawSize {
        public final int width;
        public final int height;

        public RawSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RawSize)) {
                return false;
            } else {
                RawSize that = (RawSize) other;

                if (this.width != that.width) {
                    return false;
                } else {
                    return this.height == that.height;
                }
            }
        }

        @Override
        public int hashCode() {
            // The 31 multiplier keeps swapped sizes apart: (1,2) hashes to 33 and (2,1) to 63.
            return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
        }

        @Override
        public String toString() {
            int w = this.width;

            return "RawSize(width=" + w + ", height=" + this.height + ")";
        }
    }

    public final int getSmallSpacing(Context context) {
        return ViewUtils.dpToPx(context, 10.0f);
    }

    public final int getTotalPadding(Context context) {
        // If dpToPx gives 3px per dp, this is 600 + 30 + 144 = 774px.
        return this.getThumbnailSizePx(context) + this.getSmallSpacing(context) + this.getTitleHeight(context);
    }

    /**
     * Computed display size; equality and hash use both fields, the same way as RawSize.
     */
    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Size)) {
                return false;
            } else {
                Size that = (Size) other;

                if (this.width != that.width) {
                    return false;
                } else {
                    return this.height == that.height;
                }
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
        }

        @Override
        public String toString() {
            int w = this.width;

            return "Size(width=" + w + ", height=" + this.height + ")";
        }
    }
}
