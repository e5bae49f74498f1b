/*
 * Wraps one MediaPlayer for streaming audio. playUrl resets the player, sets the URL and prepares
 * asynchronously, and onPrepared starts playback. Registered listeners are told of start, pause,
 * stop and error, and playback completion is reported to them as a pause. stop releases the player
 * and nulls it, and only playUrl recreates it, so pause, isPlaying and start need a playUrl call
 * after any stop.
 */
package com.privilin.shenzhouradio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * @ClassName: CNRPlayer
 * @Description: 播放器的实现
 * 
 */
public class CNRPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {
	public MediaPlayer mediaPlayer; // 媒体播放器
	/**
	 * This list is never null. Null entries are skipped when notifying, and listeners are called
	 * in registration order, once per time they were added.
	 */
	private ArrayList<OnPlayerCallBackListener> mCallBackListeners = new ArrayList<OnPlayerCallBackListener>();

	public CNRPlayer() {
		try {
			// A failure here is only logged, which leaves mediaPlayer null until playUrl recreates
			// it.
			createMediaPlayer();
		}catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		
	}

	private void createMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
	}

	public void playUrl(String videoUrl) throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {
		if (null == mediaPlayer) {// stop() 释放后重新创建
			createMediaPlayer();
		}
		// reset returns the player to the idle state, which is required before setDataSource on a
		// player that already has a source.
		mediaPlayer.reset();
		// 设置数据源
		mediaPlayer.setDataSource(videoUrl);
		// This call returns at once. Preparation failures arrive later in onError rather than as
		// exceptions thrown here.
		mediaPlayer.prepareAsync(); // 准备完成后在onPrepared中开始播放
	}

	public void pause() {
		mediaPlayer.pause();

		if (null != mCallBackListeners) {
			for (OnPlayerCallBackListener listener : mCallBackListeners)
				if (null != listener)
					listener.onPlayerPause();
		}
	}

	public void stop() {

		if(null != mediaPlayer){
			// Listeners are notified only when a player existed, so a second stop in a row reports
			// nothing.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			if (null != mCallBackListeners) {
				for (OnPlayerCallBackListener listener : mCallBackListeners)
					if (null != listener)
						listener.onPlayerStop();
			}
		}
		
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();

		if (null != mCallBackListeners) {
			for (OnPlayerCallBackListener listener : mCallBackListeners)
				if (null != listener)
					listener.onPlayerStart();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Natural completion reaches listeners through onPlayerPause.
		if (null != mCallBackListeners) {
			for (OnPlayerCallBackListener listener : mCallBackListeners)
				if (null != listener)
					listener.onPlayerPause();
		}

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (null != mCallBackListeners) {
			for (OnPlayerCallBackListener listener : mCallBackListeners)
				if (null != listener)
					listener.onPlayerError();
			return false;
		}
		return false;
	}

	/**
	 * Returns true only when a context is given and the active network reports itself available. A
	 * null context or no active network gives false.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public interface OnPlayerCallBackListener {
		public void onPlayerStart();

		public void onPlayerPause();

		public void onPlayerCompletion();

		public void onPlayerStop();

		public void onPlayerError();
	}

	public void addPlayerCallBackListener(OnPlayerCallBackListener mCallBackListener) {
		mCallBackListeners.add(mCallBackListener);
	}

	public void removePlayCallBackListener(OnPlayerCallBackListener mCallBackListener) {
		mCallBackListeners.remove(mCallBackListener);
	}

	public void clearPlayCallBackListener() {
		mCallBackListeners.clear();
	}

	public boolean isPlaying(){
		return mediaPlayer.isPlaying();
	}
	
	public void start(){
		mediaPlayer.start();
	}
}
