/*
 * Checks the help guide opened through HelpActivity.lanuch: it has three pages, a click on the
 * last page finishes it, and the boolean given to lanuch decides whether MainActivity opens
 * afterwards.
 */
package com.privilin.shenzhouradio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privilin.shenzhouradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	// 用 lanuch 打开帮助，翻到最后一页并点它
	private HelpActivity tapLastPage(boolean tag) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		HelpActivity.lanuch(from, tag);
		// The intent that lanuch started from a plain activity is reused to build HelpActivity, so
		// the extras lanuch sets are part of the test.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ViewPager pager = help.findViewById(R.id.vPager_help);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// Only pages with a click listener are clicked, so the finish check shows that the shown
		// page's click closes the guide.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		assertTrue(help.isFinishing());
		return help;
	}

	@Test
	public void lastPageClosesGuide() {
		assertNull(shadowOf(tapLastPage(false)).getNextStartedActivity());
	}

	@Test
	public void lastPageOpensMainWhenAskedTo() {
		assertEquals(MainActivity.class.getName(),
				shadowOf(tapLastPage(true)).getNextStartedActivity().getComponent().getClassName());
	}
}
