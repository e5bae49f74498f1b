/*
 * Stand-in for Umeng's analytics agent (an outside service, not rebuilt): the calls the screens
 * make are accepted and do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Does nothing in this stub, unlike Umeng, which records the session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
