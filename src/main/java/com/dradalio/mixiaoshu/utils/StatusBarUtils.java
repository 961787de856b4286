/*
 * Hides the status bar by adding the fullscreen flag to the activity's window.
 */
package com.dradalio.mixiaoshu.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtils {
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
