/*
 * Reads and writes string values in the private "share_data" preferences file. put stores
 * String.valueOf of any object, and get returns a String despite its Object type, so callers
 * compare with equals on strings.
 */
package com.privilin.shenzhouradio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值都按字符串保存
 */
public class SpUtil {
	public static final String FILE_NAME = "share_data";

	/**
	 * Don't let anyone instantiate this class.
	 */
	private SpUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object object) {
		// commit writes synchronously, so a get right after sees the new value; a null object is
		// stored as the text "null".
		sp(context).edit().putString(key, String.valueOf(object)).commit();
	}

	public static Object get(Context context, String key, Object defaultObject) {
		return sp(context).getString(key, String.valueOf(defaultObject));
	}
}
