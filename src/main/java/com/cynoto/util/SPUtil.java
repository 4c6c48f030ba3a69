/*
 * Static helpers that read and write string and int settings in the private SharedPreferences file
 * "mc_sdk", looking the file up anew on each call.
 */
package com.cynoto.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: every value on one SharedPreferences file.
 */
public class SPUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mc_sdk", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk later, so a getValue
        // right after this already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
