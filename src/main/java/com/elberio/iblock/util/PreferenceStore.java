/*
 * Reads and writes session values (token, refresh token, phone, user info and a boolean flag) in
 * the private SharedPreferences file "constant_bc", which it opens through the application
 * singleton. Every save uses apply(), so the value is visible to later reads in this process at
 * once and is written to disk asynchronously. The String getters return the caller's fallback when
 * the key is absent, and getFlag falls back to false.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elberio.iblock.app.MyApplication;

/**
 * @file : PreferenceStore.java
 */
public class PreferenceStore {


    /**
     * The parameter holds the token value despite its name. Passing null removes the "token" key
     * instead of storing a value.
     */
    public static void saveToken(String projectLang) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        preferences.edit().putString("token", projectLang).apply();


    }

    /**
     * Returns defaultValue until saveToken has stored a non-null token.
     */
    public static String getToken(String defaultValue) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        return preferences.getString("token", defaultValue);

    }

    /**
     * Stores under "phone", which is the same key that getPhone reads.
     */
    public static void savePhone(String projectLang) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        preferences.edit().putString("phone", projectLang).apply();


    }

    public static String getPhone(String defaultValue) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        return preferences.getString("phone", defaultValue);

    }

    /**
     * User info is kept as one string, so any structure in it must be serialized by the caller
     * before saving.
     */
    public static void saveUserInfo(String projectLang) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        preferences.edit().putString("userInfo", projectLang).apply();


    }

    public static String getUserInfo(String defaultValue) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        return preferences.getString("userInfo", defaultValue);

    }

    /**
     * The refresh token lives under its own key, separate from the token, and each must be saved
     * on its own.
     */
    public static void saveRefreshToken(String projectLang) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        preferences.edit().putString("refresh_token", projectLang).apply();

    }

    public static String getRefreshToken(String defaultValue) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        return preferences.getString("refresh_token", defaultValue);

    }
    /**
     * saveFlag and getFlag must use the same key, so a change to one must be matched in the other.
     */
    public static void saveFlag(boolean projectLang) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("", projectLang).apply();

    }

    public static boolean getFlag() {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("constant_bc", Context.MODE_PRIVATE);
        return preferences.getBoolean("", false);

    }
}
