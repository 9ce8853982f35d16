/*
 * Turns a clause with "?" values, a limit and an offset into SQL on the table named after an
 * entity class, and reads rows back into objects by reflection. The static part is shared by all
 * queries and by LitePalSupport's save, update and delete through database, table, values and
 * assignId. It consists of one SQLiteOpenHelper set by initialize, the set of classes whose CREATE
 * TABLE has run, and a per-class cache of mapped fields. initialize must come first, since
 * database() uses helper. A table is created on the first access to its class; later fields get no
 * column.
 */
package com.cg.baseproject.litepay.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cg.baseproject.model.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A query of the ORM (see LitePal): conditions, offset and limit, then find/count/delete on an
 * entity class. Also holds the database and the mapping of classes to tables.
 */
public class FluentQuery {

    private static final String DB_NAME = AppConfig.APP_NAME + ".db";
    /**
     * The generic type is erased at run time, so Gson needs this Type to parse stored JSON text
     * back into a List<String>.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {
    }.getType();
    private static final Gson GSON = new Gson();

    /**
     * Null until initialize runs.
     */
    private static SQLiteOpenHelper helper;
    /**
     * Guarded by the class lock; cleared by initialize so tables are checked again on the new
     * connection.
     */
    private static final Set<Class<?>> createdTables = new HashSet<>();
    /**
     * Filled by columns(); initialize does not clear it.
     */
    private static final Map<Class<?>, List<Field>> columnCache = new HashMap<>();

    /**
     * conditions[0] is the clause and the rest are its values in order, e.g. {"age > ? AND name =
     * ?", "3", "a"}.
     */
    private final String[] conditions;
    /**
     * SQLite treats LIMIT -1 as no limit, so find returns every matching row until limit() is
     * called.
     */
    private int limit = -1;
    private int offset;

    public FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    public FluentQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public FluentQuery offset(int offset) {
        this.offset = offset;
        return this;
    }

    public <T> List<T> find(Class<T> clazz) {
        return find(clazz, false);
    }

    /**
     * @param isEager would load associated models; entities here have none
     */
    public <T> List<T> find(Class<T> clazz, boolean isEager) {
        List<T> list = new ArrayList<>();
        // The clause text goes into the SQL as written; only the values are bound. For example,
        // where("age > ?", "3").offset(10) on class Note runs "SELECT * FROM Note WHERE age > ?
        // LIMIT -1 OFFSET 10" with {"3"}. isEager is not used.
        Cursor cursor = database(clazz).rawQuery("SELECT * FROM " + table(clazz) + where()
                + " LIMIT " + limit + " OFFSET " + offset, args());
        try {
            while (cursor.moveToNext()) {
                list.add(read(clazz, cursor));
            }
        } finally {
            // Closed even when read throws.
            cursor.close();
        }
        return list;
    }

    public <T> T findFirst(Class<T> clazz) {
        // This query keeps limit 1 afterwards, overriding any earlier limit(). No ORDER BY is
        // added, so the row returned is the first one SQLite yields; with no rows the result is
        // null.
        limit = 1;
        List<T> list = find(clazz);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> clazz) {
        Cursor cursor = database(clazz).rawQuery("SELECT COUNT(*) FROM " + table(clazz) + where(), args());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return number of rows deleted
     */
    public int deleteAll(Class<?> clazz) {
        // With no clause, the where argument is null, so SQLite deletes every row of the table.
        return database(clazz).delete(table(clazz), hasClause() ? conditions[0] : null, args());
    }

    private boolean hasClause() {
        // A null array and an empty array both mean no WHERE.
        return conditions != null && conditions.length > 0;
    }

    private String where() {
        return hasClause() ? " WHERE " + conditions[0] : "";
    }

    private String[] args() {
        // {"a = ?", "5"} gives {"5"}; a lone clause with no "?" gives an empty array.
        return hasClause() ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[0];
    }

    // ---- database and mapping ----

    public static synchronized void initialize(Context context) {
        // A new application (e.g. in a new test) gets its own connection.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            // Nothing is created here: database() creates each table when its class is first used.
            // The version stays 1, so onUpgrade does not run.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    /**
     * The database, with the table of clazz created if it is missing.
     */
    static SQLiteDatabase database(Class<?> clazz) {
        SQLiteDatabase db;
        boolean known;
        // helper and the set are read under the lock because initialize may replace them.
        synchronized (FluentQuery.class) {
            db = helper.getWritableDatabase();
            known = createdTables.contains(clazz);
        }
        // Created outside the lock: another thread's transaction may hold the connection.
        if (!known) {
            // For fields int age and String name this builds "CREATE TABLE IF NOT EXISTS Note (id
            // INTEGER PRIMARY KEY AUTOINCREMENT, age INTEGER, name TEXT)". An "id" field is
            // skipped because the column is already declared.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(clazz)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(clazz)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(' ').append(sqlType(field));
                }
            }
            // Two threads may both get here for one class; IF NOT EXISTS makes the second run do
            // nothing.
            db.execSQL(sql.append(')').toString());
            synchronized (FluentQuery.class) {
                createdTables.add(clazz);
            }
        }
        return db;
    }

    static String table(Class<?> clazz) {
        // Only the simple name is used, so same-named classes in different packages share a table.
        return clazz.getSimpleName();
    }

    /**
     * The mapped fields of clazz and its superclasses up to LitePalSupport (an "id" field included).
     */
    private static synchronized List<Field> columns(Class<?> clazz) {
        List<Field> list = columnCache.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            // Walks from the subclass up and stops at LitePalSupport, so baseObjId is not a
            // column; fields come subclass first, in getDeclaredFields order.
            for (Class<?> c = clazz; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields whose type sqlType does not map, such as float or a boxed Integer,
                    // are left out.
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field) != null) {
                        // Lets private fields be read and written.
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            columnCache.put(clazz, list);
        }
        return list;
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        // A boolean is stored as 0 or 1.
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        } else if (type == double.class) {
            return "REAL";
        } else if (type == String.class || isStringList(field)) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isStringList(Field field) {
        // A raw List or a List of any other element type is not mapped.
        return field.getType() == List.class && field.getGenericType() instanceof ParameterizedType
                && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == String.class;
    }

    /**
     * The column values of model, without the id.
     */
    static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String name = field.getName();
                Object value = field.get(model);
                // The id is left out, so an insert lets AUTOINCREMENT pick it and an update does
                // not change it.
                if (name.equals("id")) {
                    continue;
                } else if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else {
                    // Only List<String> fields reach here, stored as JSON text such as ["a","b"].
                    values.put(name, GSON.toJson(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Records the row id in model (and in its id field).
     */
    static void assignId(LitePalSupport model, long id) {
        // With baseObjId set, a later save() updates this row instead of inserting a new one.
        model.baseObjId = id;
        try {
            for (Field field : columns(model.getClass())) {
                if (field.getName().equals("id")) {
                    if (field.getType() == int.class) {
                        // The cast keeps only the low 32 bits of ids above Integer.MAX_VALUE.
                        field.setInt(model, (int) id);
                    } else if (field.getType() == long.class) {
                        field.setLong(model, id);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T read(Class<T> clazz, Cursor cursor) {
        try {
            // The entity needs a no-argument constructor; reflection failures are rethrown as
            // IllegalStateException.
            T model = clazz.getDeclaredConstructor().newInstance();
            for (Field field : columns(clazz)) {
                int index = cursor.getColumnIndex(field.getName());
                // A field added after its table was created has no column and keeps its
                // constructor value.
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class) {
                    // SQL NULL reads as 0 for numeric fields and as null for String fields.
                    field.setInt(model, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else if (type == boolean.class) {
                    field.setBoolean(model, cursor.getInt(index) != 0);
                } else if (type == double.class) {
                    field.setDouble(model, cursor.getDouble(index));
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else {
                    // a List<String>: an empty list when nothing is stored
                    List<String> list = cursor.isNull(index) ? null : GSON.<List<String>>fromJson(cursor.getString(index), STRING_LIST);
                    field.set(model, list != null ? list : new ArrayList<String>());
                }
            }
            // The row id goes into baseObjId so that save() on a found object updates its row.
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        // Null or empty input returns before any database access.
        if (models == null || models.isEmpty()) {
            return;
        }
        // The table is ensured only for the first model's class; the others' tables are created by
        // their own save calls, on the same helper connection and so inside this transaction.
        SQLiteDatabase db = database(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                // save's result is ignored: a model whose insert fails is skipped and the rest are
                // still committed.
                model.save();
            }
            // Reached only if no save threw; an exception rolls back every save.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
