package com.solrator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Preferences and favorites of the app, kept in one SharedPreferences file. Values are stored as
 * text, so a number written here can be read back as a String of the same digits.
 */
public final class AppStorage {

    private static final String FAVORITES = "pref_favorites";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_storage", Context.MODE_PRIVATE);
    }

    /**
     * Boolean gives false and String gives null for a key that was never set.
     */
    public static <T> T getPreference(Context context, String key, Class<T> type) {
        String value = preferences(context).getString(key, null);
        if (type == Boolean.class) {
            return type.cast(Boolean.valueOf(value));
        }
        return type.cast(value);
    }

    public static void setPreference(Context context, String key, Object value) {
        preferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Song numbers of the favorites, in the order they were added.
     */
    public static ArrayList<Integer> getFavoriteIds(Context context) {
        ArrayList<Integer> ids = new ArrayList<>();
        String stored = preferences(context).getString(FAVORITES, "");
        for (String id : TextUtils.split(stored, ",")) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    public static void addFavorite(Context context, int songNo) {
        ArrayList<Integer> ids = getFavoriteIds(context);
        if (!ids.contains(songNo)) {
            ids.add(songNo);
            saveFavorites(context, ids);
        }
    }

    public static void removeFavorite(Context context, int songNo) {
        ArrayList<Integer> ids = getFavoriteIds(context);
        ids.remove(Integer.valueOf(songNo));
        saveFavorites(context, ids);
    }

    private static void saveFavorites(Context context, ArrayList<Integer> ids) {
        preferences(context).edit().putString(FAVORITES, TextUtils.join(",", ids)).apply();
    }
}
