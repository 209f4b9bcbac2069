package com.veldato.module.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The application; gives code without a screen its context.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
