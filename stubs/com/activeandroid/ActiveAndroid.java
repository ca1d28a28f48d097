package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.activeandroid.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Opens the app's database and holds it; tables are created when a Model class is first used. */
public final class ActiveAndroid {
    private static final String DEFAULT_NAME = "Application.db";
    private static final Set<Class<?>> sCreated = ConcurrentHashMap.newKeySet();
    private static volatile SQLiteDatabase sDatabase;
    private static volatile Context sApplication;

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        initialize(context, false);
    }

    /** A second call from the same application keeps the open database and only changes the logging switch. */
    public static synchronized void initialize(Context context, boolean loggingEnabled) {
        Log.setEnabled(loggingEnabled);
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDatabase != null && sDatabase.isOpen() && app == sApplication) {
            return;
        }
        if (sDatabase != null) {
            sDatabase.close();
        }
        sApplication = app;
        sCreated.clear();
        sDatabase = app.openOrCreateDatabase(databaseName(app), Context.MODE_PRIVATE, null);
    }

    /** AA_DB_NAME from the manifest's application meta-data, else Application.db. */
    private static String databaseName(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = meta != null ? meta.getString("AA_DB_NAME") : null;
            if (name != null && !name.isEmpty()) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ActiveAndroid", e.toString());
        }
        return DEFAULT_NAME;
    }

    public static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sCreated.clear();
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = sDatabase;
        if (db == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return db;
    }

    /** Creates or widens the table of a Model class once per opened database. */
    static void ensureTable(TableInfo info) {
        if (!sCreated.contains(info.type)) {
            info.create(getDatabase());
            sCreated.add(info.type);
        }
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /** Whether the calling thread has an open transaction. */
    public static boolean inTransaction() {
        SQLiteDatabase db = sDatabase;
        return db != null && db.isOpen() && db.inTransaction();
    }
}
