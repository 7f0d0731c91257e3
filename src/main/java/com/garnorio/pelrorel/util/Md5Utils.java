/*
 * MD5 helpers that return the digest as 32 lowercase hex characters, for a byte range of a file or
 * for a string's bytes. computeFileMd5 returns null on any failure, and computeMd5String returns
 * an empty string if MD5 is unavailable.
 */
package com.garnorio.pelrorel.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	/**
	 * 对指定的物理文件，做hash算法得到唯一串值
	 */
	public static String computeFileMd5(File targetFile, long start, int length) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(targetFile,
					"r");
			int remaining = length;

			int bufferSize;
			// Reads at most 64 KiB per call, or the whole range if it is shorter; for length
			// 100000 the first read asks for 65536 bytes and the next for the remaining 34464.
			if (length < 65536) {
				bufferSize = length;
			} else {
				bufferSize = 65536;
			}
			byte[] eachTime = new byte[65536];
			randomAccessFile.seek(start);
			while (true) {
				int read = randomAccessFile.read(eachTime, 0, bufferSize);
				// End of file stops the loop early, so a range running past the end hashes only
				// the bytes that exist.
				if (read == -1) {
					break;
				}
				digest.update(eachTime, 0, read);
				remaining = remaining - read;
				if (remaining > 0) {
					// Shrinks the last request so nothing beyond start + length is read.
					if (remaining < bufferSize) {
						bufferSize = remaining;
					}

				} else {
					break;
				}

			}
			byte[] md5 = digest.digest();
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < md5.length; i++) {
				int val = (md5[i]) & 0xff;
				// Pads single-digit values, so 0x0a becomes "0a" rather than "a" and every byte
				// takes two characters.
				if (val < 16)
					hexValue.append("0");
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();

		} catch (Exception e) {
		} finally {
			try {
				if (randomAccessFile != null) {
					randomAccessFile.close();
				}
			} catch (Exception e) {

			}
		}
		return null;
	}

	/**
	 * 使用MD5算法对传入的key进行加密并返回。
	 * 
	 * @param key
	 *            传入要加密的字符串
	 */
	public static String computeMd5String(String key) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII text can hash differently
			// on platforms whose default differs.
			mDigest.update(key.getBytes());
			cacheKey = bytesToHexString(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		return cacheKey;
	}

	private static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// byte进行&0xff操作，目的是为了将byte类型数据转换为无符号形式
			int value = bytes[i] & 0xff;
			if (value < 16) {
				// 转换成16进制形式时，若只有一个字符,则前面填补0
				sb.append("0");
			}
			sb.append(Integer.toHexString(value));
		}
		return sb.toString();
	}

	public static void main(String[] args) {
	}
}
