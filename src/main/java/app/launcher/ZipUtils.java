/*
 * Extracts a zip stream into a directory, recreating its folder tree and copying each file entry
 * in 1 KB chunks. Every entry path is resolved against the target and checked by isInsideDir, so
 * entries that point elsewhere, such as "../x", are skipped instead of written. The wrapping zip
 * stream is never closed here, so closing the passed-in stream stays with the caller.
 */
package app.launcher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class ZipUtils {
    public static void unzip(InputStream inputStream, String outFileDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
        File outFileZipDir = new File(outFileDir);
        outFileZipDir.mkdirs();

        while (true){
            // getNextEntry returns null after the last entry, which ends the loop.
            ZipEntry entry = zipInputStream.getNextEntry();
            if(entry == null){
                break;
            }
            if(entry.isDirectory()){
                File subdir = new File(outFileDir, entry.getName());
                if (!isInsideDir(outFileDir, subdir)) {//skip entries that resolve outside the target directory
                    zipInputStream.closeEntry();
                    continue;
                }
                if (!subdir.exists() && !subdir.mkdirs()){
                    System.exit(0);
                }
                zipInputStream.closeEntry();
                continue;
            }
            //entry is file
            File file = null;
            String entryName = entry.getName();
            // skip macOS metadata entries
            if(entryName.startsWith("__MACOSX")){
                zipInputStream.closeEntry();
                continue;
            }
            file = new File(outFileDir, entryName);
            if(isInsideDir(outFileDir, file)) {//skip entries that resolve outside the target directory
                // Parent folders are created here because a file entry may arrive before its
                // directory entry, or with no directory entry at all.
                file.getParentFile().mkdirs();
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = zipInputStream.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, len);
                    }
                    bufferedOutputStream.flush();
                } finally {
                    bufferedOutputStream.close();
                }
            }
            // Also runs for file entries skipped as outside the target, so the stream still moves
            // on to the next entry.
            zipInputStream.closeEntry();
        }
    }

    private static boolean isInsideDir(String dir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links, and the trailing separator keeps a
        // sibling such as "/data/outer" from matching the base "/data/out/". The target directory
        // itself, "/data/out", does not match either.
        String base = new File(dir, "").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
