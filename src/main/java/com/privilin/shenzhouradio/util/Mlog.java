/*
 * Static logging wrappers that pass messages to android.util.Log only while ifdebug is true. Each
 * call uses either a given tag or the shared TAG.
 */
package com.privilin.shenzhouradio.util;

import android.util.Log;

public class Mlog {
	public static boolean ifdebug = true;
	public static String TAG = "Mlog";

	/**
	 * Don't let anyone instantiate this class.
	 */
	private Mlog() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void d(String tag, String string) {
		if (ifdebug)
			Log.d(tag, string);
	}

	public static void e(String tag, String string) {
		if (ifdebug)
			Log.e(tag, string);
	}

	public static void d(String string) {
		d(TAG, string);
	}

	public static void e(String string) {
		e(TAG, string);
	}
	/**
	 * Only the exception message is logged, joined with a colon, so the stack trace is dropped.
	 */
	public static void e(String string,Exception e) {
		if(ifdebug)
			Log.e(TAG, string+":"+e.getMessage());
	}

	public static void w(String string) {
		// Logs at error level, the same as e.
		if (ifdebug)
			Log.e(TAG, string);
	}

	public static void i(String string) {
		if(ifdebug)
			Log.i(TAG, string);
	}
}
