/*
 * Prepares the test host. start serves a folder over local HTTP, points the four Constants API
 * addresses at it, makes every Robolectric media source 30 minutes long, and remembers each new
 * player in player. await pumps the main looper until a condition holds.
 */
package com.privilin.shenzhouradio;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.function.BooleanSupplier;

import report.ReportServer;

/**
 * 宿主这边的事（启动和测试共用）：起报表服务器替身，把 Constants 的四个地址指向它，
 * 让 Robolectric 的媒体播放器能播放流地址，并记下 App 建的播放器
 */
public class Host {
	public static MediaPlayer player;

	public static ReportServer start(File dir) throws Exception {
		ReportServer server = new ReportServer(dir);
		Constants.API_ZHIBO_JIAN = server.baseUrl() + "12_1_1.json?";
		Constants.API_ZHIBO_FAN = server.baseUrl() + "12_2_1.json?";
		Constants.API_DIANBO_JIAN = server.baseUrl() + "12_1_2.json?";
		Constants.API_DIANBO_FAN = server.baseUrl() + "12_2_2.json?";
		// Every source reports 1800000 ms, so on-demand tests see a 30:00 duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1800000, 0));
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);// 像真机一样报错
			player = mediaPlayer;
		});
		return server;
	}

	/** Volley 的回答在主线程上到达：等到 done 为止 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Gives up silently after 100 rounds of 50 ms, about five seconds, so callers must assert
		// afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
