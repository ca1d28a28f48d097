package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The table, conditions and order of a Select or Delete; arguments are bound as SQL parameters. */
public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();
    private String mOrderBy;
    private int mLimit = -1;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Conditions of several calls must all hold. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        if (args != null) {
            Collections.addAll(mArgs, args);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = limit;
        return this;
    }

    private String sql(String table) {
        StringBuilder sql = new StringBuilder(mDelete ? "DELETE FROM " : "SELECT * FROM ").append(table);
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (!mDelete && mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (!mDelete && mLimit >= 0) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }

    /** The matching rows of a Select; a Delete removes them and gives an empty list. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.get(mType);
        SQLiteDatabase db = com.activeandroid.ActiveAndroid.getDatabase();
        List<T> rows = new ArrayList<>();
        if (mDelete) {
            try (SQLiteStatement st = db.compileStatement(sql(info.getTableName()))) {
                TableInfo.bind(st, mArgs);
                st.executeUpdateDelete();
            }
            return rows;
        }
        SQLiteDatabase.CursorFactory factory = (d, driver, table, query) -> {
            TableInfo.bind(query, mArgs);
            return new SQLiteCursor(driver, table, query);
        };
        try (Cursor c = db.rawQueryWithFactory(factory, sql(info.getTableName()), null, null)) {
            while (c.moveToNext()) {
                rows.add(info.read(c));
            }
        }
        return rows;
    }

    /** The first matching row of a Select, or null. */
    public <T extends Model> T executeSingle() {
        if (!mDelete) {
            mLimit = 1;
        }
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
