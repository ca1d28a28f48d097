package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

/** A row of the table named by the subclass's @Table; its @Column fields are the columns. */
public abstract class Model {
    Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts a new row, or updates the row with this id; returns the id (null if the insert failed). */
    public Long save() {
        TableInfo info = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        android.content.ContentValues values = info.values(this);
        if (mId != null) {
            if (db.update(info.getTableName(), values, TableInfo.ID + "=?", new String[] {mId.toString()}) > 0) {
                return mId;
            }
            values.put(TableInfo.ID, mId);
        }
        long id = db.insert(info.getTableName(), null, values);
        if (id != -1) {
            mId = id;
        }
        return mId;
    }

    public void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.get(getClass());
        ActiveAndroid.getDatabase().delete(info.getTableName(), TableInfo.ID + "=?", new String[] {mId.toString()});
        mId = null;
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(TableInfo.ID + "=?", id).executeSingle();
    }
}
