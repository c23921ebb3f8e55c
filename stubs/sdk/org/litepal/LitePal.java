// Replacement for LitePal's LitePal entry on Android's SQLiteDatabase; not the library's code.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

import java.util.Arrays;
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
     * The rows with the given ids, or every row when no id is given, in id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return Store.find(modelClass, null, new String[0]);
        }
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        char[] marks = new char[ids.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < marks.length; i += 2) {
            marks[i] = '?';
        }
        return Store.find(modelClass, "id IN (" + new String(marks) + ")", args);
    }
}
