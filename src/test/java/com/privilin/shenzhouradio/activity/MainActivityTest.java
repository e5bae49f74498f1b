/*
 * Drives MainActivity against the local file server in stubs/report. Each test opens the screen
 * and waits until live playback runs and the on-demand list arrives. It then taps rows and buttons
 * and checks the player's source and position, shown texts, row colours, toasts and started
 * activities. Host.player is the media player the app created, so assertions read its real state,
 * and the server is started before and stopped after each test.
 */
package com.privilin.shenzhouradio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privilin.shenzhouradio.Host;
import com.privilin.shenzhouradio.R;
import com.privilin.shenzhouradio.activity.adapter.RecordAdapter;
import com.privilin.shenzhouradio.player.CNRPlayer;
import com.privilin.shenzhouradio.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The address the tests expect the simplified live answer to carry.
	 */
	private static final String LIVE = "http://live.shortwave.example/12/jian.m3u8";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ReportServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = Host.start(new File("stubs/report"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// 打开主界面，等直播开始播放、点播列表到达
	private void open() throws Exception {
		// setup runs create, start and resume, so initActivity has already sent both requests.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		list = main.findViewById(R.id.lv_main_record);
		// await does not fail on timeout; the assertions that follow catch a screen that never
		// loaded.
		Host.await(() -> list.getCount() > 0 && Host.player.isPlaying());
	}

	private void assertSource(String url) {
		// Compares through DataSource, the form the shadow player records the address in.
		assertEquals(DataSource.toDataSource(url), shadowOf(Host.player).getDataSource());
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private TextView row(int position) {
		return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_record_item);
	}

	private boolean dianbo() {
		return main.findViewById(R.id.rl_jindutiao).getVisibility() == View.VISIBLE;
	}

	private void tapRow(int position) {
		// performItemClick reaches onItemClick with no real row view.
		list.performItemClick(null, position, position);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		// A click may post player callbacks or progress ticks; idling runs those already due.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void livePlaysLiveStream() throws Exception {
		open();
		assertEquals("神州之声新闻", text(R.id.tv_play_name));
		assertSource(LIVE);
		assertFalse(dianbo());
	}

	@Test
	public void traditionalUsesFanAddresses() throws Exception {
		// Set before open so initActivity picks the Fan requests.
		SpUtil.put(RuntimeEnvironment.getApplication(), "jian", "1");
		open();
		assertEquals("神州之聲新聞", text(R.id.tv_play_name));
		assertSource("http://live.shortwave.example/12/fan.m3u8");
		assertEquals("08:00 早間新聞", row(0).getText().toString());
	}

	@Test
	public void listShowsRowsWithColours() throws Exception {
		open();
		assertEquals(3, list.getCount());
		assertEquals("08:00 早间新闻", row(0).getText().toString());
		assertEquals(Color.WHITE, row(0).getCurrentTextColor());
		// Row 2 is the served row without streams, which the adapter must draw gray.
		assertEquals(Color.GRAY, row(2).getCurrentTextColor());
	}

	@Test
	public void playableRowPlaysOnDemandWithProgressAndSeeking() throws Exception {
		open();
		tapRow(1);
		// 5.5 s of looper time lets the progress loop tick about five times, so the begin time
		// reads 00:05 and the end 30:00 from Host's 1800000 ms duration.
		ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
		assertSource("http://record.shortwave.example/12/1/0900.mp3");
		assertTrue(Host.player.isPlaying());
		assertTrue(dianbo());
		assertEquals(1, ((RecordAdapter) list.getAdapter()).select);
		assertEquals("00:05", text(R.id.tv_recording_begin));
		assertEquals("30:00", text(R.id.tv_recording_end));

		SeekBar seekBar = main.findViewById(R.id.sb_play);
		seekBar.setProgress(600000);
		// The listener is called by hand because setProgress alone does not fire
		// onStopTrackingTouch.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		ShadowLooper.idleMainLooper();
		assertEquals(600000, Host.player.getCurrentPosition());
		// Each tap moves 15000 ms: 600000 becomes 615000, then two back taps give 585000.
		click(R.id.iv_play_kuaijin);
		assertEquals(615000, Host.player.getCurrentPosition());
		click(R.id.iv_play_huifang);
		click(R.id.iv_play_huifang);
		assertEquals(585000, Host.player.getCurrentPosition());
	}

	@Test
	public void rowWithoutStreamsOnlyTips() throws Exception {
		open();
		// A row with no streams must leave the live source and live mode in place.
		tapRow(2);
		assertEquals("该节目暂无录音", ShadowToast.getTextOfLatestToast());
		assertSource(LIVE);
		assertFalse(dianbo());
	}

	@Test
	public void playButtonPausesAndResumes() throws Exception {
		open();
		ImageView playIv = main.findViewById(R.id.iv_play_id);
		// The first click pauses the running live stream; icons are checked by the drawable's
		// resource id.
		click(R.id.iv_play_id);
		assertFalse(Host.player.isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(playIv.getDrawable()).getCreatedFromResId());
		click(R.id.iv_play_id);
		assertTrue(Host.player.isPlaying());
		assertEquals(R.drawable.btn_pause, shadowOf(playIv.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void leftButtonReturnsToLive() throws Exception {
		open();
		// Switches to a recording first so that the return to live can be seen.
		tapRow(0);
		click(R.id.tv_group_id);
		assertSource(LIVE);
		assertTrue(Host.player.isPlaying());
		assertFalse(dianbo());
		assertEquals("神州之声新闻", text(R.id.tv_play_name));
	}

	@Test
	public void shareSendsNameAndAddress() throws Exception {
		open();
		click(R.id.tv_play_share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the programme name, a space, then the stream address.
		assertEquals("神州之声新闻 " + LIVE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreButtonOpensSettings() throws Exception {
		open();
		// The first start also opened HelpActivity; taking it off the queue lets the next read
		// return the settings screen.
		shadowOf(main).getNextStartedActivity();// 第一次启动的帮助
		click(R.id.title_bar_right);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpOnFirstStartOnlyAndDestroyStopsPlayer() throws Exception {
		open();
		assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Destroying must release the player (state END); the second open finds the first-start
		// flag cleared and opens no help.
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.player).getState());
		open();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void stoppedPlayerPlaysAndStopsAgain() throws Exception {
		// Uses a fresh CNRPlayer to check that stop before any play, and stop twice after playing,
		// raise no exception.
		CNRPlayer player = new CNRPlayer();
		player.stop();
		player.playUrl(LIVE);
		ShadowLooper.idleMainLooper();
		assertTrue(player.isPlaying());
		player.stop();
		player.stop();
	}

	@Test
	public void missingOrUnreadableAnswerTips() throws Exception {
		// Serves first from an empty folder, so every request gets 404, then from a folder whose
		// two Jian files hold HTML. Both times, both answers fail and two load-error toasts show.
		server.stop();
		for (String name : new String[] { "12_1_1.json", "12_1_2.json" }) {
			Files.write(folder.newFile(name).toPath(), "<html>".getBytes());
		}
		for (File dir : new File[] { folder.newFolder(), folder.getRoot() }) {
			server = Host.start(dir);
			ShadowToast.reset();
			Robolectric.buildActivity(MainActivity.class).setup();
			// await alone may time out; the assertion right after makes the count exact.
			Host.await(() -> ShadowToast.shownToastCount() == 2);
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("获取节目数据失败", ShadowToast.getTextOfLatestToast());
			server.stop();
		}
	}

	@Test
	public void playerErrorOrNoNetworkTips() throws Exception {
		open();
		// A player error callback must show the playback-error toast; then, with no active
		// network, the return-to-live click stops at play's network check.
		shadowOf(Host.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("播放出错", ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		click(R.id.tv_group_id);
		assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
