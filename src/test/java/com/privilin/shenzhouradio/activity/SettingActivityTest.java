/*
 * Checks SettingActivity through its views. The simplified/traditional switch stores the "jian"
 * flag, finishes the screen and reopens MainActivity. The about row opens AboutUsActivity with its
 * version line and a working back button, and the feedback row makes one FeedbackAgent request.
 */
package com.privilin.shenzhouradio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;
import android.widget.TextView;

import com.privilin.shenzhouradio.R;
import com.privilin.shenzhouradio.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private static String next(Activity activity) {
		// Takes the next started intent off the queue, so each call reads a new one; if nothing
		// was started, it throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	// 繁简切换：存 "jian"，关掉已打开的界面，重新打开主界面
	@Test
	public void switchStoresJianAndReopensMain() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Switch sw = setting.findViewById(R.id.sw_setting_jianfan);
		sw.setChecked(true);
		// The flag reads back as the string "1", the value MainActivity checks to pick the Fan
		// requests.
		assertEquals("1", SpUtil.get(setting, "jian", "0"));
		assertTrue(setting.isFinishing());
		assertEquals(MainActivity.class.getName(), next(setting));

		// A second screen must show the stored state as checked; clearing it stores "0" and
		// reopens MainActivity again.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Switch sw2 = again.findViewById(R.id.sw_setting_jianfan);
		assertTrue(sw2.isChecked());
		sw2.setChecked(false);
		assertEquals("0", SpUtil.get(again, "jian", "0"));
		assertEquals(MainActivity.class.getName(), next(again));
	}

	@Test
	public void aboutShowsVersionAndBackCloses() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.rl_setting_about).performClick();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
				shadowOf(setting).getNextStartedActivity()).setup().get();
		// The expected line is the app name and versionName put through the about_version format.
		assertEquals("神州之声 版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
		about.findViewById(R.id.title_bar_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackRowAndBackButton() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.rl_setting_idea).performClick();
		// FeedbackAgent here only writes a log line under its tag, so one entry means exactly one
		// request.
		assertEquals(1, ShadowLog.getLogsForTag("FeedbackAgent").size());
		setting.findViewById(R.id.title_bar_back).performClick();
		assertTrue(setting.isFinishing());
	}
}
