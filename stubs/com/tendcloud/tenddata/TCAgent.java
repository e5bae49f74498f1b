/*
 * Stand-in for TalkingData's analytics agent (an outside service, not rebuilt): the calls the
 * screens make are accepted and do nothing.
 */
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {

	/**
	 * Does nothing in this stub, unlike TalkingData, which records the page visit.
	 */
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
