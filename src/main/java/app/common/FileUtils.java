/*
 * Helpers for saving files: they build a timestamped file name, pick a storage directory that
 * exists, read the size behind a content Uri and map a file extension to a MIME type. The
 * directory lookup prefers app-specific external storage, falls back to internal storage and logs
 * through AppLogger. Lookup failures give fallback values (0, the internal directory, or
 * application/octet-stream) instead of throwing.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.util.Locale;

/**
 * 文件操作工具类
 * 统一管理保存文件时的文件名生成、目录创建等操作
 */
public final class FileUtils {
    public static final FileUtils instance = new FileUtils();
    // The helpers are static: Kotlin callers call them on the class, Java callers may go through instance.

    public static String generateFileName(String prefix, String extension) {
        return generateFileName(prefix, extension, "yyyyMMdd_HHmmss");
    }

    public static long getFileSize(Context context, Uri uri) {
        try {
            // The descriptor is opened read-only. A null descriptor or any Exception gives 0, so a
            // caller cannot tell an unreadable Uri from an empty file.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

            if (parcelFileDescriptor == null) {
                return 0L;
            }

            long statSize;

            try {
                statSize = parcelFileDescriptor.getStatSize();
            } catch (Throwable statThrowable) {
                // 关闭描述符后重新抛出原始异常
                CloseableKt.closeFinally(parcelFileDescriptor, statThrowable);
                // This rethrow happens only after the descriptor is closed. The outer catch turns
                // an Exception into 0, but an Error still propagates.
                throw statThrowable;
            }
            CloseableKt.closeFinally(parcelFileDescriptor, null);

            return statSize;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The app's own files directory (no type subdirectory). */
    public static File getFileDirectory(Context context) {
        return getFileDirectory(context, null);
    }

    public static File getFileDirectory(Context context, String dirType) {
        File directory;

        try {
            // A null type gives the root of the app's external files directory. The call returns
            // null when external storage is unavailable, which is why the internal directory is
            // the fallback.
            directory = context.getExternalFilesDir(dirType);

            if (directory == null) {
                directory = context.getFilesDir();
            }

            if (!directory.exists()) {
                // The directory is returned whether or not mkdirs succeeds; the result only goes
                // to the debug log.
                boolean created = directory.mkdirs();

                AppLogger.instance.logDebugTagged("FileUtils", "创建目录: " + directory.getAbsolutePath() + ", 成功: " + created);
            }
        } catch (Exception e) {
            //触发异常时，使用内部存储目录
            AppLogger.instance.logErrorTagged("FileUtils", "获取外部存储目录失败，使用内部存储目录", e);
            File dir = context.getFilesDir();
            //目录不存在时，进行创建
            if (!dir.exists()) {
                dir.mkdirs();
            }

            directory = dir;
        }

        return directory;
    }

    //生成文件名
    public static String generateFileName(String prefix, String extension, String dateFormat) {
        String timestamp = DateFormatHelper.instance.formatCurrentDate(dateFormat);

        // An empty prefix also drops the underscore: prefix "" gives "<timestamp>.jpg" and prefix
        // "IMG" gives "IMG_<timestamp>.jpg". The extension is appended after the dot exactly as
        // given.
        return prefix.length() > 0 ?
                prefix + '_' + timestamp + "." + extension :
                timestamp + "." + extension;
    }

    public static String getMimeType(File file) {
        //文件后缀
        String extension = FilesKt.getExtension(file).toLowerCase(Locale.getDefault());

        return switch (extension) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "bmp" -> "image/bmp";
            case "webp" -> "image/webp";
            case "mp4" -> "video/mp4";
            case "mp3" -> "audio/mpeg";
            case "wav" -> "audio/wav";
            case "pdf" -> "application/pdf";
            // Several extensions share one type: docx, xlsx and pptx map to their legacy Office
            // types, and rar maps to application/zip.
            case "doc", "docx" -> "application/msword";
            case "xls", "xlsx" -> "application/vnd.ms-excel";
            case "ppt", "pptx" -> "application/vnd.ms-powerpoint";
            case "txt" -> "text/plain";
            case "zip", "rar" -> "application/zip";
            default -> "application/octet-stream";
        };
    }

}
