package model;

import android.content.ContentResolver;
import android.os.Bundle;

/** Calls a method of the launcher provider ("generate_new_item_id" answers {"value": new id}). */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static Bundle call(ContentResolver resolver, String method) {
        return resolver.call(FavoritesTable.CONTENT_URI, method, null, null);
    }
}
