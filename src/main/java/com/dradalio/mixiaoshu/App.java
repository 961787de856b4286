/*
 * Stores the application context in ConstantUtils when the process starts, so preference lookups
 * can use it.
 */
package com.dradalio.mixiaoshu;

import android.app.Application;

import com.dradalio.mixiaoshu.utils.ConstantUtils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ConstantUtils.setAPPContext(this);
    }
}
