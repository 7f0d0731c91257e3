/*
 * Reads and writes two content provider tables through DBProvider URIs: post records at
 * posterUploadUri and video part records at videoPartUploadUri. The two tables are linked only by
 * the video path: queryPost and queryPosts call queryParts with each post's video value. Part rows
 * are looked up by md5, path, start offset and size to find a resource id saved before. Each query
 * closes its cursor before returning.
 */
package com.garnorio.m25258.community.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.community.bean.CommunityRecordBean;
import com.garnorio.m25258.database.DBProvider;

import java.util.ArrayList;
import java.util.List;

public class PostDao {


    /**
     * 根据创建时间返回记录的id
     */
    public static int queryPostId(ContentResolver contentResolver, long createTime) {
        // Stays -1 when no row has this create_time. If several rows share it, only the first one
        // the cursor returns is used.
        int reqId = -1;
        Cursor cursor = contentResolver.query(DBProvider.posterUploadUri,
                new String[]{"id"},
                "create_time=" + createTime, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            reqId = DBProvider.getInt(cursor, "id");
        }
        DBProvider.closeCursor(cursor);
        return reqId;
    }


    /**
     * 更新帖子数据
     */
    public static int updatePost(ContentResolver contentResolver, ContentValues contentValues, int id) {
        // Returns the number of rows changed, so 0 means no post has this id.
        return contentResolver.update(DBProvider.posterUploadUri, contentValues, "id=" + id, null);
    }

    /**
     * 根据id查询帖子记录
     */
    public static CommunityBoardBean queryPost(ContentResolver contentResolver, int id) {
        // Stays null when no row has this id.
        CommunityBoardBean bean = null;
        Cursor cursor = contentResolver.query(DBProvider.posterUploadUri,
                new String[]{"id", "title", "content", "pictures", "video", "section_id", "section_name", "stage", "progress", "create_time"},
                "id=" + id, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            bean = new CommunityBoardBean();
            bean.id = DBProvider.getInt(cursor, "id");
            bean.title = DBProvider.getString(cursor, "title");
            bean.content = DBProvider.getString(cursor, "content");
            bean.video = DBProvider.getString(cursor, "video");
            String imageStr = DBProvider.getString(cursor, "pictures");
            // Pictures are stored as one string joined by ";". For example, "a.jpg;b.jpg" becomes
            // two entries.
            bean.pictures.addAll(StringUtils.splitByChars(imageStr, ";", false));
            bean.sectionId = DBProvider.getString(cursor, "section_id");
            bean.sectionName = DBProvider.getString(cursor, "section_name");
            bean.stage = DBProvider.getInt(cursor, "stage");
            bean.progress = DBProvider.getInt(cursor, "progress");
            // Parts are matched only by video path, so two posts with the same path get the same
            // part list.
            List<CommunityRecordBean> partData = queryParts(contentResolver, bean.video);
            bean.parts.addAll(partData);
            bean.createTime = DBProvider.getInt(cursor, "create_time");
            // The cursor is closed on both branches, here directly and below through DBProvider.
            cursor.close();
        } else {
            DBProvider.closeCursor(cursor);
        }
        return bean;
    }

    /**
     * 查询资源id
     */
    public static String queryVideoPart(ContentResolver contentResolver, String videoPath, long strStartPos, int partSize, String md5) {
        String resId = null;
        // md5 and the path are bound as arguments. String.valueOf turns null into the text "null",
        // which is then matched literally.
        Cursor cursor = contentResolver.query(DBProvider.videoPartUploadUri, new String[]{"res_id"},
                "md_five=? and video_path=?" + " and start_pos=" + strStartPos + " and part_size=" + partSize,
                new String[]{String.valueOf(md5), String.valueOf(videoPath)}, null);
        // Only the first matching row is read. The method returns null when this chunk was never
        // recorded.
        if (cursor != null && cursor.moveToFirst()) {
            resId = DBProvider.getString(cursor, "res_id");
        }
        DBProvider.closeCursor(cursor);
        return resId;
    }


    /**
     * 查询上传信息
     */
    public static List<CommunityBoardBean> queryPosts(ContentResolver contentResolver, String userId) {
        // Returns an empty list, never null, when nothing matches.
        List<CommunityBoardBean> list = new ArrayList<>();
        Cursor cursor = contentResolver.query(DBProvider.posterUploadUri,
                new String[]{"id", "title", "content", "pictures", "video", "section_id", "section_name", "stage", "progress", "create_time"},
                "stage!=5 and user_id=?", new String[]{String.valueOf(userId)}, "id desc");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CommunityBoardBean bean = new CommunityBoardBean();
                bean.id = DBProvider.getInt(cursor, "id");
                bean.title = DBProvider.getString(cursor, "title");
                bean.content = DBProvider.getString(cursor, "content");
                bean.video = DBProvider.getString(cursor, "video");

                String imageStr = DBProvider.getString(cursor, "pictures");
                bean.pictures.addAll(StringUtils.splitByChars(imageStr, ";", false));
                // Runs one extra parts query for each post row.
                List<CommunityRecordBean> partData = queryParts(contentResolver, bean.video);
                bean.parts.addAll(partData);
                bean.sectionId = DBProvider.getString(cursor, "section_id");
                bean.sectionName = DBProvider.getString(cursor, "section_name");
                bean.stage = DBProvider.getInt(cursor, "stage");
                bean.progress = DBProvider.getInt(cursor, "progress");
                bean.createTime = DBProvider.getInt(cursor, "create_time");
                Log.i("TAG", "bean.sectionId :" + bean.sectionId);
                list.add(bean);
            } while (cursor.moveToNext());
        }
        DBProvider.closeCursor(cursor);
        return list;
    }

    /**
     * 分块时查这一块(路径、起点、大小、md5)以前上传得到的资源id；没传过返回null。
     * 行本身在这一块上传成功后由 VideoUploadRequest 写入。
     */
    public static String saveChunk(ContentResolver contentResolver, String videoPath, long startPos, int partSize, String md5) {
        // Writes nothing; it returns queryVideoPart's result unchanged.
        return queryVideoPart(contentResolver, videoPath, startPos, partSize, md5);
    }

    /**
     * 存储断点相关数据
     */
    public static void insertVideoPart(ContentResolver contentResolver, ContentValues contentValues) {
        // queryVideoPart and queryParts later read the video_path, start_pos, part_size, md_five
        // and res_id columns, so the values should fill them.
        contentResolver.insert(DBProvider.videoPartUploadUri, contentValues);
    }

    /**
     * 更新断点相关数据
     */
    public static void updateVideoPart(ContentResolver contentResolver, ContentValues contentValues, String videoPath, long startPos) {
        // Matches only the path and start offset, not md5 or size, so every part row at that
        // offset is updated.
        contentResolver.update(DBProvider.videoPartUploadUri, contentValues, "video_path=?" + " and start_pos=" + startPos,
                new String[]{String.valueOf(videoPath)});
    }

    /**
     * 根据条件查询相关断点数据
     */
    public static List<CommunityRecordBean> queryParts(ContentResolver contentResolver, String videoPath) {
        List<CommunityRecordBean> list = new ArrayList<>();
        Cursor cursor = contentResolver.query(DBProvider.videoPartUploadUri, new String[]{"res_id", "start_pos", "part_size", "md_five"},
                "video_path=?", new String[]{String.valueOf(videoPath)}, "id desc");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CommunityRecordBean bean = new CommunityRecordBean();
                // Part columns map onto general record fields: count holds part_size, url holds
                // md_five, remark holds res_id, time holds start_pos and name holds the path.
                // Readers of parts must use this mapping.
                bean.count = DBProvider.getInt(cursor, "part_size");
                bean.url = DBProvider.getString(cursor, "md_five");
                bean.remark = DBProvider.getString(cursor, "res_id");
                bean.time = DBProvider.getInt(cursor, "start_pos");
                bean.name = videoPath;
                list.add(bean);
            } while (cursor.moveToNext());
        }
        DBProvider.closeCursor(cursor);
        return list;
    }

    /**
     * 删除数据
     */
    public static void deletePost(ContentResolver contentResolver, int recordId) {
        // Only the post row is deleted; part rows for its video path are left in place.
        contentResolver.delete(DBProvider.posterUploadUri, "id=" + recordId, null);
    }

    /**
     * 存储记录
     */
    public static void insertPost(ContentResolver contentResolver, ContentValues contentValues) {
        // The new id is not returned. Callers can find it with queryPostId(contentResolver, createTime) if
        // create_time is set.
        contentResolver.insert(DBProvider.posterUploadUri, contentValues);
    }
}
