// Small replacement for the LitePal library's storage internals, written for this project.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SQLite store behind LitePal and LitePalSupport (internal to this replacement). One table per
 * model class, named after its simple name, with one column per declared non-static field of type
 * long, boolean or String; the "id" field is the INTEGER PRIMARY KEY.
 */
public final class LitePalStore {

    static final String DB_NAME = "litepal_store.db";

    private static Context context;
    private static Helper helper;
    private static final Set<String> createdTables = new HashSet<>();

    private LitePalStore() {
    }

    /** Ties the store to this application; a different or re-created application reopens it. */
    static synchronized void attach(Context appContext) {
        closeHelper();
        context = appContext;
    }

    public static synchronized boolean save(Object model) {
        Class<?> type = model.getClass();
        Field idField = idField(type);
        try {
            SQLiteDatabase db = database(type);
            ContentValues values = new ContentValues();
            for (Field field : columns(type)) {
                if (field.getName().equals("id")) {
                    continue;
                }
                putValue(values, field, field.get(model));
            }
            long id = idField.getLong(model);
            if (id == 0) {
                long rowId = db.insert(quote(type.getSimpleName()), null, values);
                if (rowId == -1) {
                    return false;
                }
                idField.setLong(model, rowId);
                return true;
            }
            return db.update(quote(type.getSimpleName()), values, "\"id\" = ?",
                    new String[]{String.valueOf(id)}) > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized int delete(Object model) {
        Class<?> type = model.getClass();
        try {
            long id = idField(type).getLong(model);
            if (id == 0) {
                return 0;
            }
            return database(type).delete(quote(type.getSimpleName()), "\"id\" = ?",
                    new String[]{String.valueOf(id)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> type) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(type);
        SQLiteDatabase db = database(type);
        try (Cursor cursor = db.query(quote(type.getSimpleName()), null, null, null, null, null,
                "\"id\" ASC")) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        readValue(cursor, index, field, item);
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
        return result;
    }

    // ---- helpers ----

    private static SQLiteDatabase database(Class<?> type) {
        if (context == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        if (helper == null) {
            helper = new Helper(context);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = type.getSimpleName();
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table)).append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(quote(field.getName())).append(' ')
                            .append(field.getType() == String.class ? "TEXT" : "INTEGER");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static void closeHelper() {
        if (helper != null) {
            try {
                helper.close();
            } catch (RuntimeException ignored) {
                // already closed underneath (e.g. by a test runner reset)
            }
            helper = null;
        }
        createdTables.clear();
    }

    private static Field idField(Class<?> type) {
        try {
            Field field = type.getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(type.getName() + " has no field named id", e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Only long, boolean and String fields become columns here. LitePal also maps other
            // field types, such as int, double and Date, which this store silently leaves unsaved
            // and unread.
            if (t == long.class || t == boolean.class || t == String.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void putValue(ContentValues values, Field field, Object value) {
        String name = field.getName();
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else {
            values.put(name, (String) value);
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object target)
            throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(target, cursor.isNull(index) ? null : cursor.getString(index));
        } else if (t == long.class) {
            field.setLong(target, cursor.getLong(index));
        } else {
            field.setBoolean(target, cursor.getInt(index) != 0);
        }
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // The database name and version 1 are fixed here, and onUpgrade does nothing. LitePal
            // instead takes both from litepal.xml and alters its tables when the version rises.
            // Because of CREATE TABLE IF NOT EXISTS, a field added to a model later gets no column
            // in an existing table.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are created on first use of each model class
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // single version
        }
    }
}
