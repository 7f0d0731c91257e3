/*
 * Creates the app's SQLite file m25258.db with four tables at version 1. onCreate runs only when
 * the file does not exist yet, and onUpgrade does nothing, so raising DB_VERSION without upgrade
 * code leaves existing tables as they are.
 */
package com.garnorio.m25258.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind DBProvider: downloads, poster_upload, video_part_upload and search. Every
 * table has the "id" key DBProvider filters on and the "reserve" column it inserts empty rows
 * with.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * A different name would open a separate, empty database.
     */
    private static final String DB_NAME = "m25258.db";
    private static final int DB_VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each key that DownloadManager.toValues writes has a column here; reserve holds the error
        // text of DownloadInfo.
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " download_url TEXT, icon_url TEXT, package_name TEXT, apk_name TEXT,"
                + " destination_path TEXT, current_bytes INTEGER, total_bytes INTEGER, state INTEGER,"
                + " start_time INTEGER, completed_time INTEGER, download_from TEXT, file_type TEXT,"
                + " reserve TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS poster_upload (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, content TEXT, pictures TEXT, video TEXT, section_id TEXT, section_name TEXT,"
                + " stage INTEGER, progress INTEGER, create_time INTEGER, user_id TEXT, reserve TEXT)");
        // One row per uploaded part of a video; VideoUploadRequest writes video_path as the file's
        // absolute path, start_pos, part_size, md_five and the server's res_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS video_part_upload (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " video_path TEXT, start_pos INTEGER, part_size INTEGER, md_five TEXT, res_id TEXT,"
                + " reserve TEXT)");
        // content is unique: bulkInsert replaces an older row with the same text
        db.execSQL("CREATE TABLE IF NOT EXISTS search (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " content TEXT UNIQUE, type TEXT, time INTEGER, reserve TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有第一版
    }
}
