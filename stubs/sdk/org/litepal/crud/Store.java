// Part of the LitePal replacement: its SQLite side (not a LitePal class); not the library's code.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.exceptions.LitePalSupportException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the models' tables in one database, "litepal.db". Values always travel as bound
 * parameters. Failures are thrown as {@link LitePalSupportException}.
 */
public final class Store {

    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Map<Class<?>, List<Field>> sTables = new HashMap<>();

    private Store() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        sDb = null;
        sTables.clear();
    }

    public static <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        try {
            List<Field> fields = table(modelClass);
            String sql = "SELECT * FROM \"" + modelClass.getSimpleName() + "\""
                    + (where == null ? "" : " WHERE " + where) + " ORDER BY id";
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = sDb.rawQuery(sql, args)) {
                int idIndex = cursor.getColumnIndex("id");
                while (cursor.moveToNext()) {
                    T row = newInstance(modelClass);
                    ((LitePalSupport) row).baseObjId = cursor.getLong(idIndex);
                    for (Field field : fields) {
                        read(cursor, field, row);
                    }
                    rows.add(row);
                }
            }
            return rows;
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    static long insert(Object model) {
        try {
            List<Field> fields = table(model.getClass());
            String table = "\"" + model.getClass().getSimpleName() + "\"";
            StringBuilder columns = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field field : fields) {
                columns.append(columns.length() == 0 ? "" : ",").append('"').append(field.getName()).append('"');
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
            return execute("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")",
                    model, fields, -1, true);
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    static int update(Object model, long id) {
        try {
            List<Field> fields = table(model.getClass());
            StringBuilder set = new StringBuilder();
            for (Field field : fields) {
                set.append(set.length() == 0 ? "" : ",").append('"').append(field.getName()).append("\"=?");
            }
            return (int) execute("UPDATE \"" + model.getClass().getSimpleName() + "\" SET " + set + " WHERE id=?",
                    model, fields, id, false);
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    static int delete(Class<?> modelClass, long id) {
        try {
            table(modelClass);
            return sDb.delete("\"" + modelClass.getSimpleName() + "\"", "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            throw wrap(e);
        }
    }

    /** Binds the fields' values (then the id, when not negative) and runs the statement. */
    private static long execute(String sql, Object model, List<Field> fields, long id, boolean insert)
            throws IllegalAccessException {
        SQLiteStatement statement = sDb.compileStatement(sql);
        try {
            int index = 1;
            for (Field field : fields) {
                Object value = field.get(model);
                if (value == null) {
                    statement.bindNull(index++);
                } else if (value instanceof String) {
                    statement.bindString(index++, (String) value);
                } else if (value instanceof Boolean) {
                    statement.bindLong(index++, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    statement.bindDouble(index++, ((Number) value).doubleValue());
                } else {
                    statement.bindLong(index++, ((Number) value).longValue());
                }
            }
            if (id >= 0) {
                statement.bindLong(index, id);
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** The model's stored fields; opens the database and makes or widens the table on first use. */
    private static synchronized List<Field> table(Class<?> modelClass) {
        if (sDb == null || !sDb.isOpen()) {
            if (sContext == null) {
                throw new LitePalSupportException("LitePal.initialize(Context) was not called");
            }
            // The database name is fixed here, unlike LitePal, which takes it from the dbname in
            // litepal.xml.
            sDb = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sTables.clear();
        }
        List<Field> fields = sTables.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field named id, in any letter case, is left out, so it is never written or
                // read back and the row id lives only in baseObjId. LitePal instead fills a
                // model's id field with the row id.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.getName().equalsIgnoreCase("id") && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        String table = "\"" + modelClass.getSimpleName() + "\"";
        sDb.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = sDb.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1).toLowerCase());
            }
        }
        for (Field field : fields) {
            if (!columns.contains(field.getName().toLowerCase())) {
                sDb.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + field.getName() + "\" "
                        + columnType(field.getType()));
            }
        }
        sTables.put(modelClass, fields);
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void read(Cursor cursor, Field field, Object row) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        Class<?> type = field.getType();
        if (index < 0 || cursor.isNull(index)) {
            if (index >= 0 && !type.isPrimitive()) {
                field.set(row, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = cursor.getDouble(index);
        }
        field.set(row, value);
    }

    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static LitePalSupportException wrap(Exception e) {
        return e instanceof LitePalSupportException ? (LitePalSupportException) e
                : new LitePalSupportException(e.getMessage(), e);
    }
}
