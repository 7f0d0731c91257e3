/*
 * Encodes a bitmap as JPEG, starting at quality 100 and dropping by 5 each pass until the bytes
 * fit the size cap or quality reaches 0, then optionally recycles the bitmap.
 */
package com.garnorio.m25258.login;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {
    public static byte[] compressToJpeg(Bitmap bitmap, boolean recycle) {
        // 初始压缩质量为最高质量
        int qualityInteger = 100;
        int minSize = 32;
        // The cap is 32 * 1024 = 32768 bytes. A 50000-byte first encoding is redone at 95, then 90
        // and so on until it is 32768 bytes or less, or quality is 0.
        int maxSize = minSize * 1024;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // 判断byte数组是否满足要求，质量降到0后不再继续
        while (bytes.length > maxSize && qualityInteger > 0) {
            baos.reset();
            baos = new ByteArrayOutputStream();
            qualityInteger -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityInteger, baos);
            bytes = baos.toByteArray();
        }
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes1 = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes1;
    }
}
