// Small replacement for XhsEmoticonsKeyboard (com.keyboard, not served): remembers that the emoticon DB is filled.
package com.keyboard.utils;

import android.content.Context;

public class Utils {
    public static void setIsInitDb(Context context, boolean isInitDb) {
        context.getSharedPreferences("emoticons", Context.MODE_PRIVATE).edit().putBoolean("is_init_db", isInitDb).apply();
    }

    public static boolean isInitDb(Context context) {
        return context.getSharedPreferences("emoticons", Context.MODE_PRIVATE).getBoolean("is_init_db", false);
    }
}
