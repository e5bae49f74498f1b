/*
 * Runs the main screen. On start it asks NetWorkController for the live programme and the
 * on-demand list, choosing the Fan or Jian requests by the stored "jian" flag. Both answers come
 * back through loadDone, which tells them apart by a "schedules" key. The live answer starts
 * playback while live mode is on, and tapping a list row switches to on-demand and plays that
 * row's first stream. CNRPlayer callbacks swap the play icon and start a once-a-second MSG_JINDU
 * loop that moves the seek bar in on-demand mode, while ifZhibo, playName and playUrl are shared
 * across these paths.
 */
package com.privilin.shenzhouradio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privilin.shenzhouradio.App;
import com.privilin.shenzhouradio.R;
import com.privilin.shenzhouradio.activity.adapter.RecordAdapter;
import com.privilin.shenzhouradio.net.NetWorkController;
import com.privilin.shenzhouradio.player.CNRPlayer;
import com.privilin.shenzhouradio.util.Mlog;
import com.privilin.shenzhouradio.util.ResultMap;
import com.privilin.shenzhouradio.util.SpUtil;
import com.privilin.shenzhouradio.util.Tip;
import com.privilin.shenzhouradio.view.BottomPlayViewManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：直播、点播列表和底部播放条
 */
public class MainActivity extends BaseActivity implements NetWorkController.NetWorkCallBack,
		CNRPlayer.OnPlayerCallBackListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	private static final String TAG = "MainActivity";
	private static final int MSG_JINDU = 1;// 刷新进度条
	private static final int STEP = 15000;// 回放、快进的毫秒数
	@ViewInject(R.id.lv_main_record)
	private ListView recordLv;
	@ViewInject(R.id.tv_play_name)
	private TextView nameTv;
	private BottomPlayViewManager bottomManager;
	private NetWorkController controller;
	private CNRPlayer player;
	private RecordAdapter adapter;
	/**
	 * Starts true so the first live answer plays at once; onItemClick clears it and playZhibo sets
	 * it back.
	 */
	private boolean ifZhibo = true;// 当前是直播还是点播
	/**
	 * Kept from the last live answer so playZhibo can go back to live without a new request.
	 */
	private String zhiboName;
	private String zhiboUrl;
	/**
	 * The name and address last handed to play, which the share button sends; they change only
	 * after the network check passes.
	 */
	private String playName;
	private String playUrl;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_main;
	}

	@Override
	public void initActivity() {
		App.getSelf().addActivity(this);
		setTitleBar(getResources().getString(R.string.app_name));
		// 第一次启动时打开帮助
		if (SpUtil.get(mContext, "first", "1").equals("1")) {
			SpUtil.put(mContext, "first", "0");
			HelpActivity.lanuch(mContext, false);
		}
		adapter = new RecordAdapter(mContext);
		recordLv.setAdapter(adapter);
		recordLv.setOnItemClickListener(this);
		player = new CNRPlayer();
		player.addPlayerCallBackListener(this);
		bottomManager = new BottomPlayViewManager(this);
		bottomManager.setZhibo();
		bottomManager.setLeftBtn(this);
		bottomManager.playClick(this);
		bottomManager.shareClick(this);
		bottomManager.addForwardAndBack(this, this);
		bottomManager.seekBar.setOnSeekBarChangeListener(this);
		controller = new NetWorkController(mContext, this);
		// Tagging the requests lets onDestroy cancel any that are still pending.
		controller.setTag(TAG);
		// "1" selects the Fan requests; any other value, including none stored, selects Jian. Both
		// answers share one callback, so either may arrive first.
		if (SpUtil.get(mContext, "jian", "0").equals("1")) {
			controller.getZhiboFan(null);
			controller.getRecordFan(null);
		} else {
			controller.getZhiboJian(null);
			controller.getRecordJian(null);
		}
	}

	@Override
	public <T> void loadDone(T result) {
		JSONObject json = (JSONObject) result;
		try {
			// Only the on-demand answer carries a "schedules" array; any other object is read as
			// the live answer.
			if (json.has("schedules")) {// 点播列表
				JSONArray schedules = json.getJSONArray("schedules");
				List<ResultMap> datas = new ArrayList<ResultMap>();
				for (int i = 0; i < schedules.length(); i++) {
					JSONObject item = schedules.getJSONObject(i);
					JSONArray streamArray = item.getJSONArray("streams");
					List<String> streams = new ArrayList<String>();
					for (int j = 0; j < streamArray.length(); j++) {
						// Each row keeps its full stream list; a row with an empty list is still
						// shown, but onItemClick will not play it.
						streams.add(streamArray.getString(j));
					}
					ResultMap map = new ResultMap();
					map.put("start", item.getString("start"));
					map.put("programName", item.getString("programName"));
					map.put("streams", streams);
					datas.add(map);
				}
				adapter.setDatas(datas);
			} else {// 直播
				zhiboName = json.getString("programName");
				// Only the first live stream is used; an empty streams array throws JSONException
				// and ends in the load-error tip.
				zhiboUrl = json.getJSONArray("streams").getString(0);
				// While a recording plays, a new live answer is only stored and does not interrupt
				// playback.
				if (ifZhibo) {
					playZhibo();
				}
			}
		} catch (JSONException e) {
			Mlog.e("loadDone", e);
			Tip.tipshort(mContext, R.string.tip_load_error);
		}
	}

	@Override
	public <T> void loadError(T be) {
		Mlog.e("loadError:" + be);
		Tip.tipshort(mContext, R.string.tip_load_error);
	}

	private void playZhibo() {
		ifZhibo = true;
		adapter.refreshCurrentView(-1);
		bottomManager.setZhibo();
		play(zhiboName, zhiboUrl);
	}

	private void play(String name, String url) {
		// With no connection nothing changes: the shown name, playName and playUrl keep their
		// previous values.
		if (!player.isNetworkConnected(mContext)) {
			Tip.tipshort(mContext, R.string.tip_no_network);
			return;
		}
		playName = name;
		playUrl = url;
		nameTv.setText(name);
		// A throw here goes through the same onPlayerError path as a player error callback: the
		// icon resets and a tip shows.
		try {
			player.playUrl(url);
		} catch (Exception e) {
			Mlog.e("playUrl", e);
			onPlayerError();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ResultMap map = adapter.getItem(position);
		List streams = (List) map.get("streams");
		// A row without recordings only shows a tip and leaves the current mode and stream as they
		// were.
		if (streams.isEmpty()) {
			Tip.tipshort(mContext, R.string.tip_no_stream);
			return;
		}
		// Clearing ifZhibo keeps a later live answer from taking over playback and lets
		// processData update the progress.
		ifZhibo = false;
		adapter.refreshCurrentView(position);
		bottomManager.setDianbo();
		play(map.getString("programName"), streams.get(0).toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_group_id:// 回到直播
			playZhibo();
			break;
		case R.id.iv_play_id:
			// Resuming calls onPlayerStart directly to switch the icon and restart the progress
			// loop; pausing relies on the player's own pause callback.
			if (player.isPlaying()) {
				player.pause();
			} else {
				player.start();
				onPlayerStart();
			}
			break;
		case R.id.iv_play_huifang:
			// Example: from 615000 ms, two back taps seek to 600000 and then 585000 on the
			// player's MediaPlayer.
			player.mediaPlayer.seekTo(player.mediaPlayer.getCurrentPosition() - STEP);
			break;
		case R.id.iv_play_kuaijin:
			player.mediaPlayer.seekTo(player.mediaPlayer.getCurrentPosition() + STEP);
			break;
		case R.id.tv_play_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The programme name and stream address are sent as one plain-text line separated by a
			// space.
			intent.putExtra(Intent.EXTRA_TEXT, playName + " " + playUrl);
			startActivity(Intent.createChooser(intent, getString(R.string.share)));
			break;
		default:
			// Any other id falls back to the base class handler.
			super.onClick(v);
		}
	}

	@Override
	public void onRightClick(View v) {
		lanuch(mContext, SettingActivity.class);
	}

	// 点播时每秒刷新进度条和时间
	@Override
	protected void processData(int what) {
		// Only this branch posts the next tick, so the loop ends once the player stops playing or
		// live mode returns; onPlayerStart restarts it.
		if (what == MSG_JINDU && !ifZhibo && player.isPlaying()) {
			int position = player.mediaPlayer.getCurrentPosition();
			int duration = player.mediaPlayer.getDuration();
			// Max is set on every tick, so the bar follows the duration of whichever stream is
			// current.
			bottomManager.seekBar.setMax(duration);
			bottomManager.seekBar.setProgress(position);
			bottomManager.setTime(formatTime(position), formatTime(duration));
			mHandler.sendEmptyMessageDelayed(MSG_JINDU, 1000);
		}
	}

	private String formatTime(int ms) {
		// Minutes do not wrap at 60: 5500 ms gives 00:05, 1800000 ms gives 30:00, and 3900000 ms
		// gives 65:00.
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	@Override
	public void onPlayerStart() {
		bottomManager.getPlayIv().setImageResource(R.drawable.btn_pause);
		// Dropping any queued tick first keeps a single loop running even if a start is reported
		// twice.
		mHandler.removeMessages(MSG_JINDU);
		mHandler.sendEmptyMessage(MSG_JINDU);
	}

	@Override
	public void onPlayerPause() {
		bottomManager.getPlayIv().setImageResource(R.drawable.btn_play);
	}

	@Override
	public void onPlayerCompletion() {
		// 播完时 CNRPlayer 回调的是 onPlayerPause
	}

	@Override
	public void onPlayerStop() {
		bottomManager.getPlayIv().setImageResource(R.drawable.btn_play);
	}

	@Override
	public void onPlayerError() {
		bottomManager.getPlayIv().setImageResource(R.drawable.btn_play);
		Tip.tipshort(mContext, R.string.tip_player_error);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// 拖动进度条后跳到该位置
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The bar's max is the duration in milliseconds, so its progress is used directly as a
		// seek position.
		player.mediaPlayer.seekTo(seekBar.getProgress());
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels this screen's pending requests so no answer reaches a destroyed screen, ends the
		// progress loop, then stops the player.
		App.requestQueue.cancelAll(TAG);
		mHandler.removeMessages(MSG_JINDU);
		player.stop();
	}
}
