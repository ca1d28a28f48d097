/*
 * Deletes every Model in the first list passed to execute within one ActiveAndroid transaction, on
 * a background thread.
 */
package com.quasano.peonylespark.util;

import android.os.AsyncTask;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.Log;

import java.util.List;

public class DelVisitorAsyncTask extends AsyncTask
        <List, Void, Boolean> {

    @Override
    protected Boolean doInBackground(List... objs) {
        try{
            ActiveAndroid.beginTransaction();
            for(int i = 0; i < objs[0].size(); i++){
                ((Model)objs[0].get(i)).delete();
            }
            // If any delete throws, this is skipped and endTransaction rolls back the earlier
            // deletes as well.
            ActiveAndroid.setTransactionSuccessful();
        }catch(Exception e){
            Log.e("DelVisitorAsyncTask", e.toString());
            e.printStackTrace();
        }finally {
            if(ActiveAndroid.inTransaction()){
                ActiveAndroid.endTransaction();
            }
        }
        // The result is always true, even after a rollback.
        return true;
    }
}
