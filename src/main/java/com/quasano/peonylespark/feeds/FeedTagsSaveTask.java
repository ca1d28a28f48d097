/*
 * Saves a list of ActiveAndroid models on a background thread inside one database transaction. It
 * can first delete all stored tags in that same transaction. The list arrives as the first
 * AsyncTask parameter.
 */
package com.quasano.peonylespark.feeds;

import android.os.AsyncTask;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.adapter.SquareFeedAdapter;

import java.util.List;

public class FeedTagsSaveTask extends AsyncTask {

    final SquareFeedsFragment fragment;
    boolean clearFirst = false;

    public FeedTagsSaveTask(SquareFeedsFragment fragment, boolean clearFirst) {
        this.fragment = fragment;
        this.clearFirst = clearFirst;
    }

    /**
     * Either every model is saved and the transaction is marked successful, or on any exception
     * the error is logged and ending the transaction rolls back the deletes and saves. True is
     * returned in both cases.
     */
    protected Boolean saveTags(List... lists) {
        try {
            ActiveAndroid.beginTransaction();
            if (clearFirst) {
                SquareFeedAdapter.deleteAllTags();
            }
            for (int i = 0; i < lists[0].size(); i++) {
                Model model = (Model)lists[0].get(i);
                model.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        } finally {
            // endTransaction runs only while a transaction is open.
            if (ActiveAndroid.inTransaction()) {
                ActiveAndroid.endTransaction();
            }
        }
        return true;
    }

    @Override
    protected Object doInBackground(Object[] lists) {
        // Only lists[0] is used, and any further lists are ignored.
        return saveTags((List[])lists);
    }
}
