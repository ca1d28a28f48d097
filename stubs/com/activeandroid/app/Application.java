package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

/** An application that opens the ActiveAndroid database on start and closes it on terminate. */
public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }
}
