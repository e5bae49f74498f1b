/*
 * Settings screen with a switch that chooses between the default locale and traditional Chinese.
 * The choice is stored under the preference key "jian" as "0" or "1". Each user toggle applies the
 * chosen locale, closes every activity registered with App and starts MainActivity. Tapping the
 * about or feedback row opens that screen, and resume and pause are reported to two analytics
 * agents.
 */
package com.privilin.shenzhouradio.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.privilin.shenzhouradio.App;
import com.privilin.shenzhouradio.R;
import com.privilin.shenzhouradio.util.SpUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.Locale;

public class SettingActivity extends BaseActivity  {
	@ViewInject(R.id.sw_setting_jianfan)
	private Switch jianfanSw;
	/**
	 * When true, the next checked-change callback only resets this flag to false and applies no
	 * locale.
	 */
	private boolean ifcancel=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_setting;
	}
	@Override
	public void initActivity() {
		App.getSelf().addActivity(this);
		setTitleBar(getResources().getString(R.string.setting) , R.drawable.btn_returngohome_left);
		// The stored value is read before the listener is attached at the next step, so this
		// setChecked does not trigger a locale change and restart. A value other than "0" or "1"
		// leaves the switch in its layout default.
		if (SpUtil.get(mContext, "jian", "0").equals("0")) {
			jianfanSw.setChecked(false);
		}else if (SpUtil.get(mContext, "jian", "0").equals("1")) {
			jianfanSw.setChecked(true);
		}
		// Each call to updateConfiguration replaces the locale of the shared Resources in place.
		// Screens created afterwards, such as the MainActivity started below, inflate their text
		// with the new locale.
		jianfanSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (ifcancel) {
					ifcancel=!ifcancel;
				}else {
					if (isChecked) {
						Resources resources = getResources();
						Configuration  config = resources.getConfiguration();
						config.locale = Locale.TRADITIONAL_CHINESE;
						getResources().updateConfiguration(config, null);
						SpUtil.put(mContext, "jian", "1");
					}else {
						Resources resources = getResources();
						Configuration  config = resources.getConfiguration();
						config.locale = Locale.getDefault();
						getResources().updateConfiguration(config, null);
						SpUtil.put(mContext, "jian", "0");
					}
					// Close all activities and reopen the main screen so the new locale takes effect
					App.getSelf().exit();
					// MainActivity is started after exit() and after the configuration update, so
					// it is created fresh with the chosen locale.
					startActivity(new Intent(mContext, MainActivity.class));
				}
			
			}
		});
	}
	
	/**
	 * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
	 * in the task is reused and the activities above it are finished.
	 */
	private void restartApplication() {
		final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		}
	
	@OnClick(R.id.rl_setting_about)
	public void aboutClick(View v){
		lanuch(mContext, AboutUsActivity.class);
	}
	@OnClick(R.id.rl_setting_idea)
	public void feedBackClick(View v){
		// Umeng's FeedbackAgent opens its own feedback activity, so this screen stays on the back
		// stack.
		FeedbackAgent agent = new FeedbackAgent(mContext);
		agent.startFeedbackActivity();
	}
	@Override
	public void onLeftClick(View v) {
		super.onLeftClick(v);
		finish();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Both analytics agents count a session from onResume to the matching onPause, so each
		// call here needs its partner in onPause.
		TCAgent.onResume(this); 
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
	}
}
