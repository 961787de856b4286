/*
 * Process-wide static holders for the application context and an IWXAPI instance, plus the lookup
 * of BMI pictures. Both fields stay null until their setters run; App sets the context at startup.
 */
package com.dradalio.mixiaoshu.utils;

import android.content.Context;

import com.dradalio.mixiaoshu.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ConstantUtils {
    private static Context appContext;
    private static IWXAPI api;

    public static Context getAPPContext() {
        return appContext;
    }

    public static void setAPPContext(Context context) {
        appContext = context;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static void setApi(IWXAPI wxapi) {
        api = wxapi;
    }

    /**
     * The picture of a BMI band: under 18.5 thin, under 24 normal, under 28 overweight, else obese.
     */
    public static int getBmiPic(double bmi) {
        // The bands are checked in rising order, so each bound is exclusive: 18.5 gives normal, 24
        // gives fat, 28 gives obese.
        if (bmi < 18.5) return R.mipmap.ic_bmi_thin;
        if (bmi < 24) return R.mipmap.ic_bmi_normal;
        if (bmi < 28) return R.mipmap.ic_bmi_fat;
        return R.mipmap.ic_bmi_obese;
    }
}
