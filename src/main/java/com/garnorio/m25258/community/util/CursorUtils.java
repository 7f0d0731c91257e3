/*
 * Null-tolerant helpers for reading a string column and closing a Cursor.
 */
package com.garnorio.m25258.community.util;

import android.database.Cursor;

/**
 * 查询外部数据源的工具方法类
 * 
 */
public class CursorUtils {
	
	/**
	 *	读取指定列的字符串,失败时返回null
	 * @param cursor
	 * @param columnName
	 * @return
	 */
	public static String getString(Cursor cursor, String columnName) {
		String result = null;
		try {
			// A missing column or any exception from the cursor yields null instead of
			// propagating.
			result = cursor.getString(cursor.getColumnIndex(columnName));
		} catch (Exception e) {

		}
		return result;
	}
	
	public static void closeCursor(Cursor cursor){
		if (cursor != null) {
			cursor.close();
		}
	}
}
