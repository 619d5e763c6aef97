/*
 * Finds a display file name for a Uri. For the content scheme, it queries the resolver and reads
 * _display_name from the first row, when that column exists. The cursor is closed through
 * closeFinally on both success and failure. If no name was found, or the scheme is different, the
 * name is the path after its last "/". Any Exception along the way is printed and yields null.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.io.CloseableKt;

import kotlin.text.StringsKt;

public abstract class UriUtils {
    public static final String getFileName(final Uri uri, final Context mContext){
        String res = null;
        try {
            if ("content".equals(uri.getScheme())){
                Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null){
                    try {
                        // An empty cursor or a missing column leaves res null, so the path
                        // fallback runs.
                        if (cursor.moveToFirst()){
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            if (columnIndex != -1){
                                res = cursor.getString(columnIndex);
                            }
                        }
                    } catch (Throwable error){
                        try {
                            throw error;
                        } catch (Throwable rethrown){
                            // Closes the cursor while passing the original error, so a failure in
                            // close is attached to it rather than replacing it; the error then
                            // continues to the outer catch.
                            CloseableKt.closeFinally(cursor, error);
                            throw rethrown;
                        }
                    }

                    CloseableKt.closeFinally(cursor, null);
                }
            }

            if (res == null){
                String path = uri.getPath();
                if (path != null){
                    // For example, "/docs/a.pdf" gives "a.pdf", and a path with no "/" is returned
                    // whole.
                    return StringsKt.substringAfterLast(path, '/', path);
                } else {
                    return null;
                }
            } else {
                return res;
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }
}
