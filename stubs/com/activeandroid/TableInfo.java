package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The table of a Model class, read from its @Table and @Column annotations. */
public final class TableInfo {
    public static final String ID = "Id";
    private static final Map<Class<? extends Model>, TableInfo> CACHE = new ConcurrentHashMap<>();

    final Class<? extends Model> type;
    private final String name;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col != null) {
                    f.setAccessible(true);
                    columns.putIfAbsent(col.name().isEmpty() ? f.getName() : col.name(), f);
                }
            }
        }
    }

    /** The table of the class; its table is made in the database on first use. */
    public static TableInfo get(Class<? extends Model> type) {
        TableInfo info = CACHE.computeIfAbsent(type, TableInfo::new);
        ActiveAndroid.ensureTable(info);
        return info;
    }

    public String getTableName() {
        return name;
    }

    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            Column col = e.getValue().getAnnotation(Column.class);
            if (col.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(col.onUniqueConflict().name());
            }
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (!existing.contains(e.getKey().toLowerCase())) {
                try {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + e.getKey() + ' '
                            + sqlType(e.getValue().getType()));
                } catch (SQLException ex) {
                    // another thread added it first
                }
            }
            if (e.getValue().getAnnotation(Column.class).index()) {
                db.execSQL("CREATE INDEX IF NOT EXISTS index_" + name + '_' + e.getKey()
                        + " ON " + name + " (" + e.getKey() + ')');
            }
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER"; // whole numbers, boolean, Date and Model references
    }

    /** The stored form of a field value or query argument. */
    public static Object toSql(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v ? 1L : 0L;
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof Model) {
            return ((Model) v).getId();
        }
        if (v instanceof Character) {
            return v.toString();
        }
        return v;
    }

    /** Binds the arguments to the ? marks of a statement in order, keeping their types. */
    public static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object v = toSql(args.get(i));
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Double || v instanceof Float) {
                program.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                program.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) v);
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Object v;
            try {
                v = toSql(e.getValue().get(model));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            String key = e.getKey();
            if (v == null) {
                values.putNull(key);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(key, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(key, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                values.put(key, (byte[]) v);
            } else {
                values.put(key, v.toString());
            }
        }
        return values;
    }

    /** A new instance of the class filled from the cursor's current row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Model> T read(Cursor c) {
        try {
            Constructor<? extends Model> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Model m = ctor.newInstance();
            m.mId = c.getLong(c.getColumnIndexOrThrow(ID));
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = c.getColumnIndex(e.getKey());
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (i < 0 || c.isNull(i)) {
                    if (i >= 0 && !t.isPrimitive()) {
                        f.set(m, null);
                    }
                    continue;
                }
                Object v;
                if (t == int.class || t == Integer.class) {
                    v = c.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = c.getLong(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = c.getLong(i) != 0;
                } else if (t == double.class || t == Double.class) {
                    v = c.getDouble(i);
                } else if (t == float.class || t == Float.class) {
                    v = c.getFloat(i);
                } else if (t == short.class || t == Short.class) {
                    v = c.getShort(i);
                } else if (t == byte.class || t == Byte.class) {
                    v = (byte) c.getInt(i);
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    v = s.isEmpty() ? null : s.charAt(0);
                } else if (t == byte[].class) {
                    v = c.getBlob(i);
                } else if (t == Date.class) {
                    v = new Date(c.getLong(i));
                } else if (t.isEnum()) {
                    try {
                        v = Enum.valueOf((Class) t, c.getString(i));
                    } catch (IllegalArgumentException ex) {
                        v = null;
                    }
                } else if (Model.class.isAssignableFrom(t)) {
                    v = Model.load(t.asSubclass(Model.class), c.getLong(i));
                } else {
                    v = c.getString(i);
                }
                if (v != null || !t.isPrimitive()) {
                    f.set(m, v);
                }
            }
            return (T) m;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot read " + type.getName(), ex);
        }
    }
}
