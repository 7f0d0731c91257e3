/*
 * Static helpers that store, list and clear search terms through the ContentResolver rather than
 * the database directly; each row is stamped with the current time in milliseconds.
 */
package com.garnorio.m25258.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * Search history through DBProvider.searchUri, newest first.
 */
public class SearchHistoryDao {

    /**
     * Goes through bulkInsert, which replaces an older row with the same content, so searching
     * the same words again moves them to the top.
     */
    public static void insertSearch(ContentResolver resolver, String content, String type) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("type", type);
        values.put("time", System.currentTimeMillis());
        resolver.bulkInsert(DBProvider.searchUri, new ContentValues[]{values});
    }

    public static Cursor querySearchHistory(ContentResolver resolver) {
        // Sorting by time DESC puts the latest search first, and a repeated term carries its new
        // time after insertSearch.
        return resolver.query(DBProvider.searchUri, null, null, null, "time DESC");
    }

    public static void deleteSearchHistory(ContentResolver resolver) {
        // With no selection, every search row is removed.
        resolver.delete(DBProvider.searchUri, null, null);
    }
}
