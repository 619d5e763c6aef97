/*
 * Shrinks or copies a picture behind a content URI into a file under a given directory so that it
 * fits a byte limit. compressUri names the output, reads the source size and takes one of three
 * routes. A source over config.maxFileSize goes to compressImage, which decodes with sampling, may
 * rotate, and lowers JPEG quality or scales down. A source within the limit with orientation
 * normalisation on goes to compressKeepSize, which rotates and re-encodes at full size. Any other
 * source is copied byte for byte. Sizes are judged by encoding into memory with
 * measureCompressedSize, and each route reports its outcome as a CompressionResult.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.exifinterface.media.ExifInterface;

import app.util2.UriUtils;

import kotlin.Pair;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

/**
 * 通用图片压缩工具
 */
public final class ImageCompressor {

    /**
     * Outcome of one compression or copy, compared by value over all six fields.
     */
    public static final class CompressionResult {
        public final boolean success;
        public final File file;
        public final String errorMessage;
        public final long originalSize;
        public final long finalSize;
        public final float compressionRatio;

        public CompressionResult(
                boolean success,
                File file,
                String errorMessage,
                long originalSize,
                long finalSize,
                float compressionRatio
        ) {
            this.success = success;
            this.file = file;
            this.errorMessage = errorMessage;
            this.originalSize = originalSize;
            this.finalSize = finalSize;
            this.compressionRatio = compressionRatio;
        }

        /**
         * Defaulting constructor: each set bit in mask replaces one argument. Bit 2 sets the file
         * to null, 4 sets the message to null, and 8, 16 and 32 set the original size, final size
         * and ratio to 0; bit 1 has no effect. Mask 58 (2+8+16+32) keeps only success and the
         * message, which every failure result here uses. Mask 4 drops only the message, as the
         * success results do.
         */
        public CompressionResult(
                boolean success,
                File file,
                String errorMessage,
                long originalSize,
                long finalSize,
                float compressionRatio,
                int mask,
                DefaultConstructorMarker marker
        ) {
            this(success, (mask & 2) != 0 ? null : file, (mask & 4) != 0 ? null : errorMessage, (mask & 8) != 0 ? 0L : originalSize, (mask & 16) == 0 ? finalSize : 0L, (mask & 32) == 0 ? compressionRatio : 0.0f);
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        public final File getFile() {
            return this.file;
        }

        public final boolean getSuccess() {
            return this.success;
        }

        public String toString() {
            return "CompressionResult(success=" + this.success + ", file=" + this.file + ", errorMessage=" + this.errorMessage + ", originalSize=" + this.originalSize + ", finalSize=" + this.finalSize + ", compressionRatio=" + this.compressionRatio + ")";
        }

        public int hashCode() {
            return (((((((((Boolean.hashCode(this.success) * 31) + (this.file == null ? 0 : this.file.hashCode())) * 31) + (this.errorMessage != null ? this.errorMessage.hashCode() : 0)) * 31) + Long.hashCode(this.originalSize)) * 31) + Long.hashCode(this.finalSize)) * 31) + Float.hashCode(this.compressionRatio);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CompressionResult)) {
                return false;
            }
            CompressionResult compressionResult = (CompressionResult) obj;
            return this.success == compressionResult.success && Intrinsics.areEqual(this.file, compressionResult.file) && Intrinsics.areEqual(this.errorMessage, compressionResult.errorMessage) && this.originalSize == compressionResult.originalSize && this.finalSize == compressionResult.finalSize && Float.compare(this.compressionRatio, compressionResult.compressionRatio) == 0;
        }
    }

    /**
     * Limits and output settings for one run. maxFileSize is the byte budget the compression
     * routes aim for, quality is the starting encoder quality (0 to 100 for Bitmap.compress), and
     * outputFormat is what non-PNG sources are written as; PNG sources stay PNG.
     */
    public static final class CompressionConfig {
        public final long maxFileSize;
        public final int maxWidth;
        public final int maxHeight;
        public final int quality;
        public final Bitmap.CompressFormat outputFormat;
        public final boolean normalizeOrientation;

        public CompressionConfig(long maxFileSize, int maxWidth, int maxHeight, int quality, Bitmap.CompressFormat outputFormat, boolean normalizeOrientation) {
            this.maxFileSize = maxFileSize;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.quality = quality;
            this.outputFormat = outputFormat;
            this.normalizeOrientation = normalizeOrientation;
        }

        /** JPEG output without orientation normalisation, as the mask constructor defaults them. */
        public CompressionConfig(long maxFileSize, int maxWidth, int maxHeight, int quality) {
            this(maxFileSize, maxWidth, maxHeight, quality, Bitmap.CompressFormat.JPEG, false);
        }

        /**
         * Defaulting constructor: bits 1, 2, 4, 8, 16 and 32 of mask replace, in order, the size
         * limit with 10485760 bytes (10 MiB), each dimension with 1920, quality with 80, the
         * format with JPEG and normalisation with false, so mask 63 gives the full default config.
         */
        public CompressionConfig(long maxFileSize, int maxWidth, int maxHeight, int quality, Bitmap.CompressFormat format, boolean normalizeOrientation, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 10485760L : maxFileSize, (mask & 2) != 0 ? 1920 : maxWidth, (mask & 4) != 0 ? 1920 : maxHeight, (mask & 8) != 0 ? 80 : quality, (mask & 16) != 0 ? Bitmap.CompressFormat.JPEG : format, (mask & 32) != 0 ? false : normalizeOrientation);
        }

        public final boolean getNormalizeOrientation() {
            return this.normalizeOrientation;
        }

        public final Bitmap.CompressFormat getOutputFormat() {
            return this.outputFormat;
        }

        public final int getQuality() {
            return this.quality;
        }

        public String toString() {
            return "CompressionConfig(maxFileSize=" + this.maxFileSize + ", maxWidth=" + this.maxWidth + ", maxHeight=" + this.maxHeight + ", quality=" + this.quality + ", outputFormat=" + this.outputFormat + ", normalizeOrientation=" + this.normalizeOrientation + ")";
        }

        public int hashCode() {
            return (((((((((Long.hashCode(this.maxFileSize) * 31) + Integer.hashCode(this.maxWidth)) * 31) + Integer.hashCode(this.maxHeight)) * 31) + Integer.hashCode(this.quality)) * 31) + this.outputFormat.hashCode()) * 31) + Boolean.hashCode(this.normalizeOrientation);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CompressionConfig)) {
                return false;
            }
            CompressionConfig compressionConfig = (CompressionConfig) obj;
            return this.maxFileSize == compressionConfig.maxFileSize && this.maxWidth == compressionConfig.maxWidth && this.maxHeight == compressionConfig.maxHeight && this.quality == compressionConfig.quality && this.outputFormat == compressionConfig.outputFormat && this.normalizeOrientation == compressionConfig.normalizeOrientation;
        }

        public final long getMaxFileSize() {
            return this.maxFileSize;
        }
    }

    /**
     * Shared instance; some compression steps call the static helpers through it.
     */
    public static final ImageCompressor INSTANCE = new ImageCompressor();

    /**
     * Picks a decode sample size, treating two thirds of maxFileSize as a pixel budget. Counts at
     * or under the budget give 1. Larger counts give the square root of the overshoot ratio,
     * truncated and at least 1, because sampling by n divides each side by n. With the
     * 10485760-byte default the budget is 6990506 pixels: 4000x3000 (12,000,000) gives sqrt 1.72 =
     * 1.31, so 1, and 8000x6000 (48,000,000) gives sqrt 6.87 = 2.62, so 2.
     */
    public static int calculateInSampleSize(int width, int height, long maxFileSize) {
        int processedPixels = width * height;
        int maxPixels = (int) ((maxFileSize * 2) / 3);
        if (processedPixels <= maxPixels) {
            return 1;
        }
        double ratio = (double) processedPixels / maxPixels;
        return RangesKt.coerceAtLeast((int) Math.sqrt(ratio), 1);
    }

    /**
     * Decodes an oversize picture at a reduced sample size and encodes it under the limit. A PNG
     * source is scaled down and written as PNG. Any other source goes through the JPEG quality
     * loop and is written in the config's output format. The written file is then checked against
     * maxFileSize, and any exception becomes a failure result.
     */
    public static CompressionResult compressImage(Context context, Uri uri, File outputDir, String originalName, String mimeType, CompressionConfig config, long originalSize) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and MIME type, allocating no pixels; it
            // consumes the stream, so the stream is closed and reopened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            // The type comes from the decoded header first, then the provider's type, then
            // image/jpeg; it only decides whether the PNG route is taken.
            String targetMimeType = options.outMimeType;
            if (targetMimeType == null) {
                targetMimeType = mimeType != null ? mimeType : "image/jpeg";
            }

            int sampleSize = calculateInSampleSize(options.outWidth, options.outHeight, config.getMaxFileSize());
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            InputStream decodeStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
            if (decodeStream != null) {
                decodeStream.close();
            }
            if (bitmap == null) {
                return new CompressionResult(false, null, "无法解码图片", 0L, 0L, 0.0f, 58, null);
            }
            if (config.getNormalizeOrientation()) {
                bitmap = INSTANCE.applyExifRotation(context, uri, bitmap);
            }
            // Case-sensitive match: image/png takes the PNG route, IMAGE/PNG does not.
            boolean isPngTarget = StringsKt.contains(targetMimeType, "png", false);
            // The loop measures in JPEG even when the config's output format differs, so the size
            // check after saving is what decides success.
            Pair<Bitmap, Integer> jpeg = isPngTarget ? null : INSTANCE.compressJpegToSize(bitmap, config.getMaxFileSize(), config.getQuality());
            Bitmap compressedBitmap = isPngTarget
                    ? INSTANCE.scalePngToSize(bitmap, config.getMaxFileSize())
                    : jpeg.getFirst();
            Bitmap.CompressFormat outputFormat = isPngTarget
                    ? Bitmap.CompressFormat.PNG
                    : config.getOutputFormat();
            // An existing file of the same name in outputDir is overwritten.
            File resultFile = new File(outputDir, originalName);
            // A JPEG is written at the quality its size loop measured; PNG ignores quality.
            int quality = isPngTarget ? config.getQuality() : jpeg.getSecond();
            boolean saved = INSTANCE.saveBitmapToFile(compressedBitmap, resultFile, outputFormat, quality, config.getNormalizeOrientation());
            // Rejects a write that failed, left no file or still exceeds the limit, deleting any
            // partial or oversize file so that no result points at it.
            if (!saved || !resultFile.exists() || resultFile.length() > config.getMaxFileSize()) {
                if (resultFile.exists()) {
                    resultFile.delete();
                }
                return new CompressionResult(false, null, "压缩后文件仍然过大", 0L, 0L, 0.0f, 58, null);
            }
            // On this route originalSize exceeds maxFileSize, so the divisor is positive for any
            // non-negative limit; a 12 MB source written as 3 MB gives 0.25.
            return new CompressionResult(true, resultFile, null, originalSize, resultFile.length(), ((float) resultFile.length()) / ((float) originalSize), 4, null);
        } catch (Exception e) {
            return new CompressionResult(false, null, "压缩过程出错: " + e.getMessage(), 0L, 0L, 0.0f, 58, null);
        }
    }

    /**
     * Scales a bitmap to 80% per side, up to five times, until its PNG encoding fits targetSize.
     * It stops early when either side would fall under 200 pixels, returning the last bitmap it
     * measured; a fifth scaling is returned unmeasured. For example, 2000x1500 can go to
     * 1600x1200, 1280x960, 1024x768, 819x614 and 655x491. The result can still exceed the limit,
     * which the caller's size check catches.
     */
    public static Bitmap scalePngToSize(Bitmap bitmap, long targetSize) {
        Bitmap current = bitmap;
        for (int iteration = 0; iteration < 5; iteration += 1) {
            // PNG is lossless, so the quality of 100 does not change the size; only the dimensions
            // can shrink it.
            long size = measureCompressedSize(current, Bitmap.CompressFormat.PNG, 100);
            if (size <= targetSize) {
                break;
            }
            int width = (int) (current.getWidth() * 0.8);
            int height = (int) (current.getHeight() * 0.8);
            if (width < 200 || height < 200) {
                break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(current, width, height, true);
            current = scaled;
        }
        return current;
    }

    /**
     * Reads the byte size from a read-only file descriptor and closes the descriptor whether or
     * not getStatSize throws. A missing descriptor or any exception gives 0, which never exceeds a
     * non-negative limit, so compressUri does not compress such sources.
     */
    public static long getFileSize(Context context, Uri uri) {
        try {
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return 0L;
            }
            long statSize;
            try {
                statSize = descriptor.getStatSize();
            } catch (Throwable throwable) {
                // Closes the descriptor, attaching any close failure to the original throwable,
                // and rethrows it to the outer catch.
                CloseableKt.closeFinally(descriptor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(descriptor, null);
            return statSize;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Marks a written JPEG as upright (orientation 1) after its pixels have been rotated, so
     * viewers do not rotate it a second time. Other formats return true without touching the file,
     * and a failed read or save is logged and returns false.
     */
    public static boolean resetExifOrientation(File file, Bitmap.CompressFormat format) {
        if (format != Bitmap.CompressFormat.JPEG) {
            return true;
        }

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute("Orientation", "1");
            exif.saveAttributes();
            return true;
        } catch (Exception e) {
            AppLogger.instance.logErrorTagged("ImageCompressor", "resetExifOrientation: 重置 EXIF 方向失败", e);
            return false;
        }
    }

    /**
     * Encodes the bitmap into the file, closing the stream even when compress throws, and then
     * resets the EXIF orientation when asked. It returns true once the stream is closed, so
     * callers still check that the file exists. Any exception is logged and gives false, and a
     * partly written file can remain behind.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean normalizeOrientation) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
                out.flush();
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(out, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(out, null);
            if (normalizeOrientation) {
                resetExifOrientation(file, format);
            }
            return true;
        } catch (Exception e) {
            AppLogger.instance.logErrorTagged("ImageCompressor", "saveBitmapToFile: 保存失败", e);
            return false;
        }
    }

    /**
     * Lowers quality by 10 per try and gives up below 50. With quality 80 it tries 80, 70, 60 and
     * 50. The cap of 6 tries matters only from quality 100 downward. If no quality fits, it falls
     * back to reducing the dimensions, which are measured at quality 80. The bitmap comes back with
     * the quality it was measured at.
     */
    public static Pair<Bitmap, Integer> compressJpegToSize(Bitmap bitmap, long maxFileSize, int quality) {
        int currentQuality = quality;
        for (int iteration = 0; iteration < 6; iteration += 1) {
            long size = measureCompressedSize(bitmap, Bitmap.CompressFormat.JPEG, currentQuality);
            if (size <= maxFileSize) {
                return new Pair<>(bitmap, currentQuality);
            }
            currentQuality -= 10;
            // A starting quality under 60 gets only one try: from 55 the next step is 45, which
            // ends the loop.
            if (currentQuality < 50) {
                break;
            }
        }
        // The fallback quality is capped at 80 to match the shrink loop's measurements: quality 90
        // is written at 80, while 70 stays 70.
        return new Pair<>(shrinkBitmapToSize(bitmap, maxFileSize), Math.min(quality, 80));
    }

    /**
     * Scales to 70% per side, up to five times, until the JPEG encoding at quality 80 fits, and
     * stops when either side would fall under 300 pixels. For example, 4000x3000 can go to
     * 2800x2100, 1960x1470, 1372x1029, 960x720 and 672x504. A fifth scaling is returned unmeasured
     * and may still be too big.
     */
    public static Bitmap shrinkBitmapToSize(Bitmap bitmap, long maxFileSize) {
        Bitmap current = bitmap;
        for (int iteration = 0; iteration < 5; iteration += 1) {
            long size = measureCompressedSize(current, Bitmap.CompressFormat.JPEG, 80);
            if (size <= maxFileSize) {
                break;
            }
            int width = (int) (current.getWidth() * 0.7);
            int height = (int) (current.getHeight() * 0.7);
            if (width < 300 || height < 300) {
                break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(current, width, height, true);
            current = scaled;
        }
        return current;
    }

    /**
     * Encodes the whole bitmap into a memory buffer and returns its length, so each loop step
     * costs a full encode plus a buffer the size of the output.
     */
    public static long measureCompressedSize(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        bitmap.compress(format, quality, buffer);
        return buffer.size();
    }

    /**
     * Reads the display-name column from the first row of a provider query. It gives null when
     * there is no cursor, no row or no such column. If the query throws, it falls back to the text
     * after the last slash of the URI path, or the whole path when there is no slash:
     * /a/b/photo.jpg gives photo.jpg.
     */
    public static String queryDisplayName(Context context, Uri uri) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            String name = null;
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_display_name");
                    if (index != -1) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);
            return name;
        } catch (Exception e) {
            String path = uri.getPath();
            if (path != null) {
                return StringsKt.substringAfterLast(path, '/', path);
            }
            return null;
        }
    }

    /**
     * Copies the URI's bytes into outputDir/targetName through an 8192-byte buffer, creating the
     * directory first and closing both streams on every path. A null input stream returns the
     * target File without writing to it, and any exception gives null.
     */
    public static File copyUriToFile(Context context, Uri uri, File outputDir, String targetName) {
        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            File outputFile = new File(outputDir, targetName);
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return outputFile;
            }
            try {
                FileOutputStream output = new FileOutputStream(outputFile);
                try {
                    ByteStreamsKt.copyTo(input, output, 8192);
                } catch (Throwable throwable) {
                    CloseableKt.closeFinally(output, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(output, null);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(input, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(input, null);
            return outputFile;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Entry point: names the output, reads the source size and chooses between compressing,
     * re-encoding for orientation and copying. An exception outside the routes' own handling is
     * reported as a failure result.
     */
    public static CompressionResult compressUri(Context context, Uri uri, File outputDir, CompressionConfig config) {
        try {
            String mimeType = context.getContentResolver().getType(uri);
            // The provider's name, else the last segment of the URI's path.
            String displayName = UriUtils.getFileName(uri, context);
            if (displayName == null) {
                // A timestamp name is used when neither the provider nor the path yields one.
                displayName = "image_" + System.currentTimeMillis();
            }
            // Keep only the last path segment so a provider-supplied name cannot leave outputDir
            displayName = displayName.substring(displayName.lastIndexOf('/') + 1);
            // A name ending in a slash leaves an empty segment. Empty, . and .. are replaced
            // because they would point at the directory itself or at its parent.
            if (displayName.isEmpty() || displayName.equals(".") || displayName.equals("..")) {
                displayName = "image_" + System.currentTimeMillis();
            }
            // A name without an extension takes one from the picture's type, which the upload is typed by.
            if (mimeType != null) {
                displayName = MediaStoreSaver.getFileNameWithExtension(displayName, mimeType);
            }
            // A size of 0 means unknown; it never exceeds a non-negative limit, so unknown sizes
            // skip compression.
            long originalSize = getFileSize(context, uri);
            if (originalSize > config.getMaxFileSize()) {
                return compressImage(context, uri, outputDir, displayName, mimeType, config, originalSize);
            }

            // Within the limit, normalisation still re-encodes at full size so that the pixels
            // match the reset orientation tag.
            if (config.getNormalizeOrientation()) {
                return compressKeepSize(context, uri, outputDir, displayName, mimeType, config, originalSize);
            }

            // A plain byte copy keeps the source's encoding and metadata as they are.
            File copiedFile = copyUriToFile(context, uri, outputDir, displayName);
            long compressedSize = copiedFile != null ? copiedFile.length() : 0L;
            // An unknown size of 0 reports a ratio of 1 instead of dividing by zero.
            float ratio = originalSize > 0L ? ((float) compressedSize) / ((float) originalSize) : 1.0f;
            // success depends only on whether the copy returned a file.
            return new CompressionResult(copiedFile != null, copiedFile, null, originalSize, compressedSize, ratio, 4, null);
        } catch (Exception e) {
            return new CompressionResult(false, null, "压缩失败: " + e.getMessage(), 0L, 0L, 0.0f, 58, null);
        }
    }

    /**
     * Decodes at full resolution, with no sampling, so memory scales with the source pixels; a
     * picture too large for memory is reported as a failure. Rotation is always applied here;
     * callers reach this only when normalisation is on.
     */
    public static CompressionResult compressKeepSize(Context context, Uri uri, File outputDir, String originalName, String mimeType, CompressionConfig config, long originalSize) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            // The header's MIME type only decides whether the output is written as PNG.
            String targetMimeType = options.outMimeType;
            if (targetMimeType == null) {
                targetMimeType = mimeType != null ? mimeType : "image/jpeg";
            }

            InputStream inputStream2 = context.getContentResolver().openInputStream(uri);
            // No options means full resolution.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, null);
            if (inputStream2 != null) {
                inputStream2.close();
            }
            if (bitmap == null) {
                return new CompressionResult(false, null, "无法解码图片", 0L, 0L, 0.0f, 58, null);
            }

            try {
                // Rotation may return a new bitmap and recycle the original, so the references are
                // compared before recycling.
                Bitmap finalBitmap = applyExifRotation(context, uri, bitmap);

                Bitmap.CompressFormat format = StringsKt.contains(targetMimeType, "png", false) ? Bitmap.CompressFormat.PNG : config.getOutputFormat();
                File resultFile = new File(outputDir, originalName);
                boolean saved = INSTANCE.saveBitmapToFile(finalBitmap, resultFile, format, config.getQuality(), config.getNormalizeOrientation());
                // Recycling waits until after saving because the encoder needs the pixels; a
                // rotated copy is freed here and the decoded bitmap next.
                if (!Intrinsics.areEqual(finalBitmap, bitmap)) {
                    finalBitmap.recycle();
                }
                bitmap.recycle();

                if (saved && resultFile.exists()) {
                    // originalSize can be 0 here, because sizes within the limit include unknown
                    // ones, so the ratio falls back to 1.
                    float ratio = originalSize > 0L ? (float) resultFile.length() / (float) originalSize : 1.0f;
                    return new CompressionResult(true, resultFile, null, originalSize, resultFile.length(), ratio, 4, null);
                }
                if (resultFile.exists()) {
                    resultFile.delete();
                }
                return new CompressionResult(false, null, "保存图片失败", 0L, 0L, 0.0f, 58, null);
            } catch (Exception e) {
                // Frees the decoded bitmap before the outer catch turns the exception into a
                // failure result.
                bitmap.recycle();
                throw e;
            }
        } catch (Exception | OutOfMemoryError e) {
            return new CompressionResult(false, null, "保存过程出错: " + e.getMessage(), 0L, 0L, 0.0f, 58, null);
        }
    }

    /**
     * Reads the EXIF orientation from a fresh stream and returns an upright bitmap. Values 2 and 4
     * mirror horizontally and vertically, and 3, 6 and 8 rotate by 180, 90 and 270 degrees. Values
     * 1, 5 and 7, a missing tag and any error return the input unchanged. When a new bitmap is
     * made the input is recycled, so callers must use only the returned one.
     */
    public static Bitmap applyExifRotation(Context context, Uri uri, Bitmap bitmap) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return bitmap;
            }

            ExifInterface exif;
            try {
                exif = new ExifInterface(inputStream);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(inputStream, null);

            // A missing tag reads as 1, which leaves the matrix as identity.
            int orientation = exif.getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case 2:
                    matrix.preScale(-1.0f, 1.0f);
                    break;
                case 3:
                    matrix.postRotate(180.0f);
                    break;
                case 4:
                    matrix.preScale(1.0f, -1.0f);
                    break;
                case 6:
                    matrix.postRotate(90.0f);
                    break;
                case 8:
                    matrix.postRotate(270.0f);
                    break;
            }
            if (matrix.isIdentity()) {
                return bitmap;
            }

            // A 90 or 270 degree turn swaps width and height; filtering smooths the resampled
            // pixels.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled only when the result is a different object, so the returned
            // bitmap stays usable.
            if (!Intrinsics.areEqual(rotated, bitmap)) {
                bitmap.recycle();
            }
            return rotated;
        } catch (Exception e) {
            return bitmap;
        }
    }
}
