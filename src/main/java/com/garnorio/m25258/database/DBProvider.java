/*
 * Content provider over one SQLite database that exposes four tables, downloads, poster_upload,
 * video_part_upload and search, each through a collection URI and an item URI ending in a numeric
 * id. setUri must run once with the package name before use: it fills the public URI fields and
 * registers the match codes, and until then every URI fails to match and each operation throws.
 * Insert, update, delete and bulkInsert map the match code to a table, run on the helper's
 * writable database and then notify the resolver. Cursors from query watch that URI, so those
 * notifications reach them. The static cursor getters are shared with DownloadDao for reading
 * rows.
 */
package com.garnorio.m25258.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class DBProvider extends ContentProvider {
    /**
     * Shared by all instances; patterns are added only by setUri, so before that call it matches
     * nothing.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Also serves as the once-only flag for setUri; it stays null until the first call.
     */
    private static String authority = null;
    /**
     * Public collection URIs built by setUri and read by DownloadDao and other callers; they are
     * null until then.
     */
    public static Uri downloadsUri = null;
    public static Uri posterUploadUri = null;
    public static Uri videoPartUploadUri = null;
    public static Uri searchUri = null;

    /**
     * Created in onCreate; every operation asks it for a database on each call instead of keeping
     * one.
     */
    private SQLiteOpenHelper dbHelper;

    /**
     * Reads a column by name from the current row; if the column is missing or the read throws,
     * the exception is swallowed and null is returned, so callers cannot tell a missing column
     * from a SQL NULL.
     */
    public static String getString(Cursor cursor, String columnName) {
        String value = null;
        try {
            value = cursor.getString(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same lookup as getString, but returns -1 when the column is missing or the read fails, so a
     * stored -1 looks the same as a failure.
     */
    public static int getInt(Cursor cursor, String columnName) {
        int value = -1;
        try {
            value = cursor.getInt(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Long variant of getInt with the same -1 fallback; DownloadDao uses it for byte counts.
     */
    public static long getLong(Cursor cursor, String columnName) {
        long value = -1;
        try {
            value = cursor.getLong(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Null-tolerant close, used after a query that may have returned no cursor.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }


    public static void setUri(String packageName) {
        if (authority == null) {
            authority = packageName;
            downloadsUri = Uri.parse("content://" + authority + "/downloads");
            uriMatcher.addURI(authority, "downloads", 7);
            uriMatcher.addURI(authority, "downloads/#", 8);

            posterUploadUri = Uri.parse("content://" + authority + "/poster_upload");
            uriMatcher.addURI(authority, "poster_upload", 3);
            uriMatcher.addURI(authority, "poster_upload/#", 4);

            videoPartUploadUri = Uri.parse("content://" + authority + "/video_part_upload");
            uriMatcher.addURI(authority, "video_part_upload", 2);
            uriMatcher.addURI(authority, "video_part_upload/#", 1);

            searchUri = Uri.parse("content://" + authority + "/search");
            uriMatcher.addURI(authority, "search", 9);
            uriMatcher.addURI(authority, "search/#", 10);
        }
    }

    /**
     * 批量插入
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        int key = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Only the search collection (code 9) accepts bulk inserts. Each row goes through
            // replace, so a row that conflicts on a unique key replaces the stored one instead of
            // failing, and all rows share one transaction.
            switch (key) {
                case 9:
                    // 批量插入搜索信息到数据库
                    for (int i = 0, j = values.length; i < j; i++) {
                        db.replace("search", null,
                                values[i]);
                    }
                    break;
                default:
                    // Throwing inside the try leaves the transaction unmarked, so endTransaction
                    // rolls it back, and the exception skips the change notification.
                    throw new IllegalArgumentException(
                            "Cannot insert into URL: " + uri);
            }

            db.setTransactionSuccessful();
            // Reports the number of input rows, not how many were replaced or newly inserted; an
            // empty array returns 0 but still notifies.
            count = values.length;
        } finally {
            db.endTransaction();
        }

        // 通知数据库改变
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * 删除
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // deleting a single entry by id
                String id = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(selection)) {
                    String idByFilter = "id=" + id;
                    count = db.delete("video_part_upload",
                            idByFilter, selectionArgs);
                } else {
                    String idByFilter = "id=" + id + " AND(" + selection + ")";
                    count = db.delete("video_part_upload",
                            idByFilter, selectionArgs);
                }
                break;
            case 2:
                // 删除多个数据
                count = db.delete("video_part_upload",
                        selection, selectionArgs);
                break;
            case 3:
                // 删除多个数据
                count = db.delete("poster_upload",
                        selection, selectionArgs);
                break;
            case 4:
                // 删除单个数据
                String id1 = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(selection)) {
                    String idByFilter = "id=" + id1;
                    count = db.delete("poster_upload",
                            idByFilter, selectionArgs);
                } else {
                    String idByFilter = "id=" + id1 + " AND(" + selection + ")";
                    count = db.delete("poster_upload",
                            idByFilter, selectionArgs);
                }
                break;
            case 7:
                count = db.delete(
                        "downloads", selection,
                        selectionArgs);
                break;
            case 8:
                String id2 = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(selection)) {
                    String idByFilter = "id="
                            + id2;
                    count = db.delete(
                            "downloads", idByFilter,
                            selectionArgs);
                } else {
                    String idByFilter = "id="
                            + id2 + " AND(" + selection + ")";
                    count = db.delete(
                            "downloads", idByFilter,
                            selectionArgs);
                }
                break;
            case 9:
                count = db.delete("search",
                        selection, selectionArgs);
                break;
            case 10:
                // Reuses the local declared in case 1, since Java scopes it to the whole switch
                // block.
                id = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(selection)) {
                    String idByFilter = "id=" + id;
                    count = db.delete("search",
                            idByFilter, selectionArgs);
                } else {
                    String idByFilter = "id="
                            + id + " AND(" + selection + ")";
                    count = db.delete("search",
                            idByFilter, selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: "
                        + uri);
        }

        // The notification goes out even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * 获取操作类型
     */
    @Override
    public String getType(Uri uri) {
        // Maps each match code to a type string. Collection codes give a vnd.android.cursor.dir/
        // type and item codes a vnd.android.cursor.items/ type, both followed by the table name;
        // unregistered URIs throw instead of returning null.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.items/video_part_upload";
            case 2:
                return "vnd.android.cursor.dir/video_part_upload";
            case 3:
                return "vnd.android.cursor.dir/poster_upload";
            case 4:
                return "vnd.android.cursor.items/poster_upload";
            case 7:
                return "vnd.android.cursor.dir/downloads";
            case 8:
                return "vnd.android.cursor.items/downloads";
            case 9:
                return "vnd.android.cursor.dir/search";
            case 10:
                return "vnd.android.cursor.items/search";
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * 插入数据
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId;

        Uri ret = null;
        String tableName = null;
        String nullColHack = null;
        // Only collection URIs (codes 2, 3, 7 and 9) are insertable; item URIs fall to the default
        // and throw.
        switch (uriMatcher.match(uri)) {
            case 2:
                // Passing reserve as the null-column hack lets SQLiteDatabase.insert add a row
                // even when the values are empty, by inserting NULL into that column, so each of
                // these tables needs a column of that name.
                nullColHack = "reserve";
                ret = videoPartUploadUri;
                tableName = "video_part_upload";
                break;
            case 3:
                nullColHack = "reserve";
                ret = posterUploadUri;
                tableName = "poster_upload";
                break;
            case 7:
                nullColHack = "reserve";
                ret = downloadsUri;
                tableName = "downloads";
                break;
            case 9:
                nullColHack = "reserve";
                ret = searchUri;
                tableName = "search";
                break;
            default:
                throw new IllegalArgumentException(
                        "Cannot insert into URL: " + uri);
        }

        // Works on a copy so the caller's ContentValues is left untouched, and turns a null
        // argument into an empty set, which the hack above then handles.
        ContentValues copy = values != null ? new ContentValues(values)
                : new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        rowId = db.insert(tableName, nullColHack, copy);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so that result is
        // turned into an exception here.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        ret = ContentUris.withAppendedId(ret, rowId);
        getContext().getContentResolver().notifyChange(ret, null);
        return ret;
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the CRUD methods get the database from it on each call.
        dbHelper = new DownloadDbHelper(getContext());
        return true;
    }

    /**
     * 数据库查询
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        // 根据uri获取正确的操作的表
        switch (uriMatcher.match(uri)) {
            case 7:
                qBuilder.setTables("downloads");
                break;
            case 8:
                qBuilder.appendWhere("id=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                qBuilder.setTables("downloads");
                break;
            case 3:
                qBuilder.setTables("poster_upload");
                break;
            case 4:
                qBuilder.appendWhere("id=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                qBuilder.setTables("poster_upload");
                break;
            case 2:
                qBuilder.setTables("video_part_upload");
                break;
            case 1:
                qBuilder.appendWhere("id=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                qBuilder.setTables("video_part_upload");
                break;
            case 9:
                qBuilder.setTables("search");
                break;
            case 10:
                qBuilder.appendWhere("id=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                qBuilder.setTables("search");
                break;
            default:
                // If the URI doesn't match any of the known patterns, throw an
                // exception.
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // 执行数据库查询操作
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 查询操作
        Cursor c = qBuilder.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);
        // A null cursor is only logged and returned as null. Otherwise the cursor watches the
        // queried URI, so the notifyChange calls in the write methods can trigger a refresh.
        if (c == null) {
            Log.v("QUERY", "query failed!");
        } else {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    /**
     * 数据库更新数据
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Stays 0 for collection updates and is used only in the log line below.
        long rowId = 0;
        int count;
        // Item URIs parse the id with Long.parseLong and ignore the caller's selection and
        // selectionArgs, unlike delete; a digit string too long for a long throws
        // NumberFormatException. Unknown URIs throw UnsupportedOperationException here instead of
        // IllegalArgumentException.
        int key = uriMatcher.match(uri);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (key) {
            case 7:
                // 更新多条记录
                count = db
                        .update("downloads",
                                values, selection, selectionArgs);
                break;
            case 8:
                // 更新单条记录
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = db.update("downloads",
                        values, "id=" + rowId,
                        null);
                break;
            case 3:
                // 更新多条记录
                count = db
                        .update("poster_upload",
                                values, selection, selectionArgs);
                break;
            case 4:
                // 更新单条记录
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = db.update("poster_upload",
                        values, "id="
                                + rowId, null);
                break;
            case 2:
                // 更新多条记录
                count = db.update(
                        "video_part_upload",
                        values, selection, selectionArgs);
                break;
            case 1:
                // 更新单条记录
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = db.update(
                        "video_part_upload",
                        values, "id="
                                + rowId, null);
                break;
            case 9:
                // 更新多条记录
                count = db
                        .update("search",
                                values, selection, selectionArgs);
                break;
            case 10:
                // 更新单条记录
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = db.update("search",
                        values, "id=" + rowId,
                        null);
                break;
            default:
                // 如果 URI 不匹配,则抛出异常
                throw new UnsupportedOperationException(
                        "Cannot update URL: " + uri);
        }
        Log.v("UPDATE", "*** notifyChange() rowId: " + rowId + " url " + uri);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
