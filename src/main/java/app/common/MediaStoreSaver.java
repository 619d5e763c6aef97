/*
 * Saves a stream as a new MediaStore entry on the primary external volume, under an OSpark folder
 * inside Pictures, Music or Movies. The image, audio and video savers each end in one of two
 * routines that insert a row marked pending, copy the stream into it, then clear the pending flag;
 * on an exception they delete the row. Each returns a SaveResult with success, a readable relative
 * path or an error message, instead of throwing. Only image names get an extension added; audio
 * and video names are stored as given.
 */
package app.common;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 媒体文件保存工具类（统一处理图片/音频/视频保存）
 */
public final class MediaStoreSaver {

    public static final MediaStoreSaver INSTANCE = new MediaStoreSaver();

    /** 保存音频 - Music/OSpark/ */
    public static SaveResult saveAudio(Context context, InputStream inputStream,
                                      String fileName, String mimeType) {
        // The lambda puts DISPLAY_NAME again with the same file name, so the row keeps the name
        // saveMediaToDirectory already set.
        return saveMediaToDirectory(
                context, inputStream, fileName, mimeType,
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                Environment.DIRECTORY_MUSIC,
                (ContentValues cv) -> { cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName); return Unit.INSTANCE; }
        );
    }

    /** 保存图片 - Pictures/OSpark/ */
    public static SaveResult saveImage(Context context, InputStream inputStream,
                                      String displayName, String mimeType) {
        return saveImageToPictures(context, inputStream, displayName, mimeType);
    }

    /** 保存视频 - Movies/OSpark/ */
    public static SaveResult saveVideo(Context context, InputStream inputStream,
                                      String fileName, String mimeType) {
        return saveMediaToDirectory(
                context, inputStream, fileName, mimeType,
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                Environment.DIRECTORY_MOVIES,
                (ContentValues cv) -> { cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName); return Unit.INSTANCE; }
        );
    }

    /** 文件名不含 "." 时按 MIME 类型补上扩展名（未知类型用 jpg） */
    public static String getFileNameWithExtension(String fileName, String mimeType) {
        String extension;
        // Example: ("photo", "image/png") gives "photo.png" and ("scan", "image/heic") gives
        // "scan.jpg", while "a.webp" stays "a.webp" for any type.
        switch (mimeType) {
            case "image/webp":
                extension = "webp";
                break;
            case "image/gif":
                extension = "gif";
                break;
            case "image/png":
                extension = "png";
                break;
            default:
                extension = "jpg";
                break;
        }
        // Any dot counts as an existing extension, so "v1.2 photo" keeps its name with nothing
        // appended.
        if (StringsKt.contains(fileName, ".", false)) {
            return fileName;
        }
        return fileName + "." + extension;
    }

    /** 保存图片到Pictures/OSpark/ */
    public static SaveResult saveImageToPictures(Context context, InputStream inputStream,
                                                String displayName, String mimeType) {
        String fullFileName = getFileNameWithExtension(displayName, mimeType);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fullFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/OSpark");
        // A pending row stays hidden from other apps until the flag is cleared, so no one sees a
        // half-written file.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        // insert returns null when the provider refuses the row; nothing was created, so there is
        // nothing to delete.
        if (uri == null) return new SaveResult(false, null, "无法创建文件");
        try {
            // try-with-resources closes the output stream before the pending flag is cleared; the
            // input stream is left open for the caller to close.
            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                // Copies in 8192-byte chunks until the input ends.
                if (os != null) ByteStreamsKt.copyTo(inputStream, os, 8192);
            }
            // Cleared first so the update writes only the pending flag and does not resend the
            // name, type or path.
            values.clear(); values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            AppLogger.instance.logDebugTagged("MediaStoreSaveHelper", "图片保存成功: " + fullFileName);
            // The returned path is a human-readable location for messages, not the content Uri.
            return new SaveResult(true, "Pictures/OSpark/" + fullFileName, null);
        } catch (Exception e) {
            AppLogger.instance.logErrorTagged("MediaStoreSaveHelper", "保存图片失败", e);
            // Removes the pending row so a failed copy leaves no partial entry; an error during
            // the delete is ignored so that the original failure is reported.
            try { context.getContentResolver().delete(uri, null, null); } catch (Exception ignored) { }
            return new SaveResult(false, null, e.getMessage());
        }
    }

    /** 保存媒体到指定目录 + OSpark子目录 */
    public static SaveResult saveMediaToDirectory(Context context, InputStream inputStream,
                                                 String fileName, String mimeType,
                                                 Uri collectionUri, String dirName,
                                                 Function1<ContentValues, Unit> extraInfo) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName + "/OSpark");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        // Runs after the standard columns are set, so any key it puts overrides them.
        extraInfo.invoke(values);

        Uri uri = context.getContentResolver().insert(collectionUri, values);
        if (uri == null) return new SaveResult(false, null, "无法创建文件");
        try {
            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                if (os != null) ByteStreamsKt.copyTo(inputStream, os, 8192);
            }
            values.clear(); values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            // Takes the text before the last "/", or all of dirName when it has none: "Music"
            // stays "Music", giving "Music/OSpark/song.mp3".
            String baseDir = StringsKt.substringBeforeLast(dirName, "/", dirName);
            AppLogger.instance.logDebugTagged("MediaStoreSaveHelper", "媒体保存成功: " + fileName);
            return new SaveResult(true, baseDir + "/OSpark/" + fileName, null);
        } catch (Exception e) {
            AppLogger.instance.logErrorTagged("MediaStoreSaveHelper", "保存媒体失败", e);
            try { context.getContentResolver().delete(uri, null, null); } catch (Exception ignored) { }
            return new SaveResult(false, null, e.getMessage());
        }
    }

    /** 保存结果 */
    public static final class SaveResult {
        public final boolean success;
        public final String displayPath;
        public final String errorMessage;

        public SaveResult(boolean success, String displayPath, String errorMessage) {
            this.success = success; this.displayPath = displayPath; this.errorMessage = errorMessage;
        }

        public String getDisplayPath() { return displayPath; }
        public String getErrorMessage() { return errorMessage; }
        public boolean isSuccess() { return success; }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SaveResult)) {
                return false;
            }
            SaveResult other = (SaveResult) o;
            if (success != other.success) {
                return false;
            }
            if (!Objects.equals(displayPath, other.displayPath)) {
                return false;
            }
            if (!Objects.equals(errorMessage, other.errorMessage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three fields in field order with factor 31, using the same fields as
            // equals, so equal results hash alike.
            int result = Boolean.hashCode(success) * 31;
            result = (result + (displayPath == null ? 0 : displayPath.hashCode())) * 31;
            return result + (errorMessage != null ? errorMessage.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SaveResult(success=" + success + ", displayPath=" + displayPath + ", errorMessage=" + errorMessage + ")";
        }
    }
}
