package com.quasano.peonylespark.util;

import android.os.AsyncTask;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.Log;

import java.util.List;

/**
 * Saves every Model in the first list in one transaction; an exception rolls all of them back
 * and the result is false.
 */
public class BatchSaveAsyncTask extends AsyncTask<List, Void, Boolean> {

    @Override
    protected Boolean doInBackground(List... lists) {
        ActiveAndroid.beginTransaction();
        try {
            for (Object model : lists[0]) {
                ((Model) model).save();
            }
            ActiveAndroid.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            return false;
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
