/*
 * Runs the app as a launcher would. It starts the local file server, finds the launch activity
 * through the package manager, and waits until the list has rows and a player is playing. It then
 * prints the title, any activity opened on top, the live or on-demand mode with the programme name
 * and playing state, and every list row.
 */
package com.privilin.shenzhouradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import report.ReportServer;

/**
 * 启动：像 Android 一样打开清单里的启动 Activity，连到本机的报表服务器替身，打印界面上显示的内容。
 * mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		ReportServer server = Host.start(new File("stubs/report"));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launch intent, so the run follows whichever activity
		// the manifest marks as launcher.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		ListView list = activity.findViewById(R.id.lv_main_record);
		// await does not fail on timeout, so the printout can still show an empty list or a player
		// that is not playing.
		Host.await(() -> list.getCount() > 0 && Host.player != null && Host.player.isPlaying());
		System.out.println("== " + text(activity, R.id.title_bar_title));
		// The first start of MainActivity opens HelpActivity, which is what this line reports.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("opened over it: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
		// A hidden progress row is read as live mode, the same test MainActivityTest uses.
		boolean zhibo = activity.findViewById(R.id.rl_jindutiao).getVisibility() != View.VISIBLE;
		System.out.println((zhibo ? "直播" : "点播") + ": " + text(activity, R.id.tv_play_name)
				+ (Host.player.isPlaying() ? " (playing)" : " (not playing)"));
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built fresh from the adapter, so they show the adapter's text and colour
			// without scrolling.
			View row = list.getAdapter().getView(i, null, list);
			TextView tv = row.findViewById(R.id.tv_record_item);
			// Gray text marks a row without recordings, the colour the tests expect for such rows.
			System.out.println("  " + tv.getText() + (tv.getCurrentTextColor() == Color.GRAY ? "  (no recording)" : ""));
		}
		server.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
