/*
 * Marks items as collected in the private "collection" preferences, under the key key + "_" +
 * value with value itself stored. isCollected returns that stored value, or "" when nothing is
 * saved, so a non-empty result means the item is collected. Writes use commit, which blocks until
 * the change is on disk.
 */
package com.garnorio.m25258.nav;

import android.content.Context;

public class CollectionPrefs {
    public static void saveCollection(Context context, String key, String value) {
        context.getSharedPreferences("collection", Context.MODE_PRIVATE).edit().putString(key+"_"+value, value).commit();
    }

    public static String isCollected(Context context, String key, String value) {
        return context.getSharedPreferences("collection", Context.MODE_PRIVATE).getString(key+"_"+value, "");
    }

    public static void removeCollection(Context context, String key, String value) {
        context.getSharedPreferences("collection", Context.MODE_PRIVATE).edit().remove(key+"_"+value).commit();
    }
}
