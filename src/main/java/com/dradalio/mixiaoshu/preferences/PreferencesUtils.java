/*
 * Static getters and setters over one private preferences file, "mixiaoshu". The file is looked up
 * on every call through the application context, so App.onCreate must store that context first.
 * Writes use apply, which updates memory at once and saves to disk in the background. Absent keys
 * read as false, or null for the token.
 */
package com.dradalio.mixiaoshu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradalio.mixiaoshu.utils.ConstantUtils;

/**
 * The login state, token, phone and agreement flag, kept in the app's shared preferences.
 */
public class PreferencesUtils {
    private static SharedPreferences sp() {
        return ConstantUtils.getAPPContext().getSharedPreferences("mixiaoshu", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return sp().getBoolean("isLogin", false);
    }

    public static void setLogin(boolean login) {
        sp().edit().putBoolean("isLogin", login).apply();
    }

    public static String getToken() {
        // Null when no token was saved; HttpManager then sends no token header.
        return sp().getString("token", null);
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static void setPhone(String phone) {
        sp().edit().putString("phone", phone).apply();
    }

    public static boolean isShowAgreement() {
        return sp().getBoolean("isShowAgreement", false);
    }

    public static void setIsShowAgreement(boolean agreed) {
        sp().edit().putBoolean("isShowAgreement", agreed).apply();
    }
}
