// Replacement for LitePal's LitePalSupport on Android's SQLiteDatabase; not the library's code.
package org.litepal.crud;

/**
 * Base of a stored model. Each model class has a table of its own, named after the class and
 * made on first use (columns are added when the class gains fields). Stored are the non-static,
 * non-transient fields of types String, int/Integer, long/Long, boolean/Boolean, float/Float
 * and double/Double; a field of any other type (a List, a bean...) is not stored, nor is a field
 * named {@code id}, since the table's id column is the row id.
 */
public class LitePalSupport {

    /** Id of the row this object was saved to or read from; 0 when it has none. */
    long baseObjId;

    /**
     * Inserts a new row, or, when this object already has one, updates all its columns.
     */
    public boolean save() {
        if (baseObjId > 0) {
            Store.update(this, baseObjId);
        } else {
            baseObjId = Store.insert(this);
        }
        return true;
    }

    /**
     * Deletes this object's row, if it has one, and clears the saved state.
     *
     * @return the number of rows deleted
     */
    public int delete() {
        int rows = baseObjId > 0 ? Store.delete(getClass(), baseObjId) : 0;
        clearSavedState();
        return rows;
    }

    /**
     * Forgets the row, so that the next {@link #save()} inserts a new one.
     */
    public void clearSavedState() {
        baseObjId = 0;
    }
}
