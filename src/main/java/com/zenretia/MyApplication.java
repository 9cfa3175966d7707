package com.zenretia;

import android.app.Application;

import com.android.volley.Request;

/**
 * The app's Application (android:name in the manifest). Requests added here go to the same queue
 * as MyCommand's, so they pass the same URL rewrite.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        MyCommand.getRequestQueue(this).add(req);
    }
}
