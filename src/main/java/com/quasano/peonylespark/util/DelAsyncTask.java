/*
 * Deletes every Model in the first list passed to execute inside a single ActiveAndroid
 * transaction, off the UI thread.
 */
package com.quasano.peonylespark.util;

import android.os.AsyncTask;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.Log;

import java.util.List;

public class DelAsyncTask extends AsyncTask
        <List, Void, Boolean> {

    @Override
    protected Boolean doInBackground(List... objs) {
        try{
            ActiveAndroid.beginTransaction();
            // Only objs[0] is read; further lists are ignored.
            for(int i = 0; i < objs[0].size(); i++){
                ((Model)objs[0].get(i)).delete();
            }
            // On an exception this step is skipped, so endTransaction discards the deletes already
            // made.
            ActiveAndroid.setTransactionSuccessful();
        }catch(Exception e){
            Log.e("Exception", e.toString());
        }finally {
            if(ActiveAndroid.inTransaction()){
                ActiveAndroid.endTransaction();
            }
        }
        // Returns true whether or not the deletes were committed.
        return true;
    }
}
