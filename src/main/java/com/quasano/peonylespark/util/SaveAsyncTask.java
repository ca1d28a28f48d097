/*
 * Saves the first ActiveAndroid Model passed to execute on a background thread, and yields false
 * if save throws and true otherwise.
 */
package com.quasano.peonylespark.util;

import android.os.AsyncTask;

import com.activeandroid.Model;
import com.activeandroid.util.Log;

public class SaveAsyncTask extends AsyncTask<Model, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Model... params) {
        try {
            params[0].save();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            return false;
        }

        return true;
    }
}
