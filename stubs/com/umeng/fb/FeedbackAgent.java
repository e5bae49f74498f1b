/*
 * Stand-in for Umeng's feedback service (an outside service, not rebuilt): asking for the
 * feedback screen writes a log line and opens nothing.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Only logs in this stub, unlike Umeng, which opens its feedback screen.
	 */
	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback asked for by " + context.getPackageName());
	}
}
