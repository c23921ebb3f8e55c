// Replacement for LitePal's LitePal entry on Android's SQLiteDatabase; not the library's code.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

import java.util.List;

/**
 * Entry of the model store: initialize it once with the application context, then query.
 * The models are subclasses of {@link org.litepal.crud.LitePalSupport}.
 */
public class LitePal {

    public static void initialize(Context context) {
        Store.init(context);
    }

    /**
     * @param conditions the where clause with {@code ?} placeholders (e.g. "bookId = ?"), then
     *                   one value for each placeholder
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Every row of the model's table, in id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Store.find(modelClass, null, new String[0]);
    }
}
