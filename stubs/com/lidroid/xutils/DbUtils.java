// Stand-in for the xUtils database library (not served): stores annotated entities in SQLite.
// Each @Table class is a table of its @Column fields plus the integer key "id" of EntityBase.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath("xUtils.db").getPath();
        DbUtils utils = OPEN.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
            OPEN.put(path, utils);
        }
        return utils;
    }

    private static String table(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    /** The key field "id" first, then every @Column field, by column name. */
    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> map = new LinkedHashMap<String, Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column != null || f.getName().equals("id")) {
                    f.setAccessible(true);
                    map.put(column != null ? column.column() : "id", f);
                }
            }
        }
        return map;
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns(type).entrySet()) {
            if (!e.getKey().equals("id")) {
                sql.append(", ").append(e.getKey()).append(e.getValue().getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        execNonQuery(sql.append(")").toString());
    }

    /**
     * Real xUtils returns null from findAll when the entity's table does not exist. This stub
     * creates the table and returns an empty list instead.
     */
    public List findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        createTableIfNotExist(type);
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selector.toSql(table(type)), selector.getArgs());
            Map<String, Field> columns = columns(type);
            while (cursor.moveToNext()) {
                Object entity = type.newInstance();
                for (Map.Entry<String, Field> e : columns.entrySet()) {
                    int i = cursor.getColumnIndex(e.getKey());
                    Field f = e.getValue();
                    // Real xUtils converts more field types, such as float, double and boxed
                    // numbers. Here a field of any type not listed keeps its default value.
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (t == int.class) {
                        f.setInt(entity, cursor.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(entity, cursor.getLong(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(entity, cursor.getInt(i) != 0);
                    } else if (t == java.sql.Date.class) {
                        f.set(entity, new java.sql.Date(cursor.getLong(i)));
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Map.Entry<String, Field> e : columns(type).entrySet()) {
                Object v = Selector.value(e.getValue().get(entity));
                if (e.getKey().equals("id")) {
                    idField = e.getValue();
                } else if (v == null) {
                    values.putNull(e.getKey());
                } else if (v instanceof String) {
                    values.put(e.getKey(), (String) v);
                } else {
                    values.put(e.getKey(), ((Number) v).longValue());
                }
            }
            int id = idField.getInt(entity);
            if (id == 0 || db.update(table(type), values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
                if (id != 0) {
                    values.put("id", id);
                }
                idField.setInt(entity, (int) db.insertOrThrow(table(type), null, values));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            db.delete(table(entity.getClass()), "id = ?", new String[]{String.valueOf(columns(entity.getClass()).get("id").getInt(entity))});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        createTableIfNotExist(type);
        execNonQuery("DELETE FROM " + table(type));
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
